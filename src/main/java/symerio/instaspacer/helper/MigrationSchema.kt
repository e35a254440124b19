/*
 * Upgrades the Realm database schema one version at a time on a DynamicRealm, running each change
 * that the stored version has not yet had. migrate moves oldVersion forward step by step. Each
 * step changes the schema and, where needed, rewrites existing rows before making a field
 * required. Between the numbered steps, a section that always runs adds UserMedia, the User media
 * list, the InstaItem primary key and InstaItemMedia if any is still missing, using the two
 * private helpers. Duplicates must be removed and ids rewritten before id can become the primary
 * key.
 */
package symerio.instaspacer.helper

import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.model.User
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema
import org.threeten.bp.Instant

class MigrationSchema: RealmMigration {
  override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    val schema = realm.schema
    /**
     * Version 1 adds UserMedia and a media list on User.
     */
    if (newVersion == 1L) {
      // Runs only when the target is version 1, before any step chosen by oldVersion, and reuses
      // UserMedia if that table already exists.
      val userSchema = schema["User"]
      val userMediaSchema = schema["UserMedia"] ?: schema.create("UserMedia")
      userMediaSchema.run {
        addField("url", String::class.java, FieldAttribute.REQUIRED)
        addField("position", Int::class.java)
        addField("isGalleryMedia", Boolean::class.java)
        addField("userName", String::class.java, FieldAttribute.REQUIRED)
      }
      userSchema?.addRealmListField("mediaArray", userMediaSchema)
    }
    // oldVersion is copied into a var so each block can advance it and let the next block run in
    // the same call; for example, stored version 4 runs the blocks for 4, 5, 6 and 7.
    var oldVersion = oldVersion
    // Version 0 has no block of its own; UserMedia comes from the section above or from the checks
    // further down.
    if (oldVersion == 0L) {
      oldVersion++
    }
    /**
     * Removes InstaItem duplicates and makes id the InstaItem primary key.
     */
    if (oldVersion == 1L) {
      migrateFromInstaItemDuplicates(realm, schema)
      oldVersion++
    }
    if (oldVersion == 2L) {
      migrateToInstaItemMedia(realm, schema)
      oldVersion++
    }
    // These checks run for any version, so a database that missed an earlier block still ends with
    // every one of these tables and fields, and each guard keeps a change from being applied
    // twice.
    if (schema["UserMedia"] == null) {
      schema.create("UserMedia").run {
        addField("url", String::class.java, FieldAttribute.REQUIRED)
        addField("position", Int::class.java)
        addField("isGalleryMedia", Boolean::class.java)
        addField("userName", String::class.java, FieldAttribute.REQUIRED)
      }
    }
    val userSchema = schema["User"]
    if (!userSchema!!.hasField("mediaArray")) {
      userSchema.addRealmListField("mediaArray", schema["UserMedia"]!!)
    }
    val schemaInstaItem = schema["InstaItem"]
    if (!schemaInstaItem!!.hasPrimaryKey()) {
      migrateFromInstaItemDuplicates(realm, schema)
    }

    /**
     * Creates InstaItemMedia and links it to InstaItem if it is missing.
     */
    if (schema["InstaItemMedia"] == null) {
      migrateToInstaItemMedia(realm, schema)
    }

    if (oldVersion == 3L) { //Version 3 is skipped
      oldVersion++
    }
    // Adds sync fields to InstaItem and turns its media into a list
    if (oldVersion == 4L) {
      val itemSchema = schema["InstaItem"]
      itemSchema!!.run {
        addField(InstaItem::updatedAt.name, String::class.java)
        addField(InstaItem::syncAction.name, String::class.java)
        addField(InstaItem::remoteId.name, Int::class.java)
        addField(InstaItem::remoteCreatedAt.name, String::class.java)
        addField(InstaItem::remoteUpdatedAt.name, String::class.java)
        setNullable(InstaItem::remoteId.name, true)
      }
      // allInstaItems is fetched once and reused for every pass below. New fields are filled on
      // every row before they are made non-nullable, so no existing row is left without a value.
      val allInstaItems = realm.where("InstaItem").findAll()
      allInstaItems.forEach {
        it.setString(InstaItem::syncAction.name, SyncAction.NONE.name)
      }
      itemSchema.setNullable(InstaItem::syncAction.name, false)
      allInstaItems.forEach {
        // updatedAt is the old millisecond date written as an ISO-8601 instant; for example, date
        // 0 gives 1970-01-01T00:00:00Z.
        it.setString(InstaItem::updatedAt.name, Instant.ofEpochMilli(it.getLong("date")).toString())
      }
      itemSchema.setNullable(InstaItem::updatedAt.name, false)
      val mediaSchema = schema["InstaItemMedia"]!!
      // The single media link becomes a list: the link is copied into mediaTemp, media is dropped
      // and re-added as a list, then each non-null mediaTemp is moved into it. Items without media
      // end with an empty list.
      itemSchema.addRealmObjectField("mediaTemp", mediaSchema)
      allInstaItems.forEach {
        it.set("mediaTemp", it.get<DynamicRealmObject>("media"))
      }
      itemSchema.removeField("media")
      itemSchema.addRealmListField("media", mediaSchema)
      allInstaItems.forEach {
        val dynamicTemp = it.getObject("mediaTemp")
        if (dynamicTemp != null) {
          it.getList("media").add(dynamicTemp)
        }
      }
      itemSchema.removeField("mediaTemp")
      // This pass overwrites the NONE set earlier, so every existing item ends up marked CREATE.
      allInstaItems.forEach {
        it.setString(InstaItem::syncAction.name, SyncAction.CREATE.name)
      }
      oldVersion++
    }
    if (oldVersion == 5L) {
      schema["InstaItemMedia"]!!.run {
        addField("url", String::class.java)
        setNullable("url", false)
      }
      oldVersion++
    }
    if (oldVersion == 6L) {
      schema["InstaItemMedia"]!!.run {
        addField("syncAction", String::class.java)
        setNullable("syncAction", false)
      }
      val allData = realm.where("InstaItemMedia").findAll()
      allData.forEach {
        it.setString("syncAction", SyncAction.CREATE.name)
      }
      oldVersion++
    }
    if (oldVersion == 7L) {
      schema["InstaItemMedia"]!!.run {
        // This is the last step, so the counter is left at 7.
        addField("instaItemId", Int::class.java)
        setNullable("instaItemId", true)
      }
    }
  }

  /**
   * Removes duplicate InstaItems and makes id the InstaItem primary key.
   * @param realm
   * @param realmSchema
   */
  private fun migrateFromInstaItemDuplicates(realm: DynamicRealm, realmSchema: RealmSchema) {
    // Rows with date 0 are deleted first, so the id rewrite below covers only the rows that are
    // left.
    realm.where(InstaItem::class.java.simpleName)
      .equalTo("date", 0L)
      .findAll()?.deleteAllFromRealm() //Deletes items without a date.
    val instaItemList = realm.where(InstaItem::class.java.simpleName).findAll()

    // Items are walked longest text first, so shorter copies count as duplicates.
    val removeTheseItems = mutableListOf<DynamicRealmObject>()
    // Map of id to the texts of its duplicates
    val duplicateHashMap = mutableMapOf<Long, MutableList<String>>()
    // An item is a duplicate when a kept item has the same id and a text that starts with its
    // text. Longer texts come first, so id 5 with "Hello world" and "Hello" keeps "Hello world"
    // and records "Hello" under 5. Of two equal texts, the first one seen is kept.
    instaItemList.sortedByDescending { (it.get<Any>("text") as String).length }.forEach { newInstaItem ->
      var dupeFound = 0
      if (removeTheseItems.isNotEmpty()) {
        removeTheseItems.forEach {
          if (it.get<String>("text").startsWith(newInstaItem.get<String>("text")) && it.get<Long>("id") == newInstaItem.get<Long>("id")) {
            dupeFound++
          }
        }
      }
      if (dupeFound == 0) {
        removeTheseItems.add(newInstaItem)
      } else {
        // Add Item to Hash map so it can be deleted
        val id = newInstaItem.get<Long>("id")
        duplicateHashMap.getOrPut(id) { mutableListOf() }.add(newInstaItem.get("text"))
      }
    }

    //Get ids of the User's items
    val userArray = realm.where(User::class.java.simpleName).findFirst()!!.getList(User::array.name).map {
      it.getLong(InstaItem::id.name)
    }.toTypedArray()

    //Go through list and Delete Duplicate Items
    duplicateHashMap.forEach { (id, duplicates) ->
      duplicates.forEach {
        // Each recorded text deletes one row matching id and text, so with two identical texts one
        // row of the pair survives.
        realm.where(InstaItem::class.java.simpleName)
          .equalTo(InstaItem::id.name, id)
          .and()
          .equalTo(InstaItem::text.name, it)
          .findFirst()?.deleteFromRealm()
      }
    }
    // Give every item a unique id counting down from the current time, so the Primary Key is differentiated
    var i = 0
    // toInt() keeps the low 32 bits of the time. Ids are that value minus 0, 1, 2 and so on; a
    // base of 1000 with three items gives 1000, 999 and 998, all distinct.
    val numTimeZNow = System.currentTimeMillis().toInt()

    // New ids of the User's items
    val userItemIds = mutableListOf<Long>()
    val reducedItems = realm.where(InstaItem::class.java.simpleName).findAll()
    reducedItems
      .forEach { newInstaItem ->
        if (userArray.contains(newInstaItem.getLong("id"))) {
          // The new id is noted for each item whose old id was in the User list, so the link can
          // be rebuilt once ids have changed.
          userItemIds.add((numTimeZNow - i).toLong())
        }
        newInstaItem["id"] = numTimeZNow - i++

      }

    //Replace with new InstaItems
    realm.where(User::class.java.simpleName).findFirst()!!.getList(User::array.name).apply {
      // The list is rebuilt in query order from the surviving items whose old id was listed, now
      // under their new ids.
      clear()
      addAll(reducedItems.filter {
        userItemIds.contains(it.getLong(InstaItem::id.name))
      })

    }
    //Make the Primary key for InstaItem
    realmSchema[InstaItem::class.java.simpleName]!!.run {
      // Ids are unique only from this point, so the primary key meets no repeated values.
      addPrimaryKey(InstaItem::id.name)
    }
  }

  /**
   * Creates or reuses InstaItemMedia with required path and type and links it to InstaItem as a
   * single object, which step 4 later turns into a list. It also drops cash from User and deletes
   * the first InstaItem with id 0.
   */
  private fun migrateToInstaItemMedia(realm: DynamicRealm, realmSchema: RealmSchema) {
    val instaItemSchema = realmSchema.get(InstaItem::class.simpleName!!)
    val instaItemMediaSchema = realmSchema.get(InstaItemMedia::class.simpleName!!) ?: realmSchema.create(InstaItemMedia::class.simpleName!!) //Creating Table for InstaMedia.
    instaItemMediaSchema.run {
      addField("path", String::class.java, FieldAttribute.REQUIRED)
      addField("type", String::class.java, FieldAttribute.REQUIRED)
    }

    instaItemSchema?.addRealmObjectField("media", instaItemMediaSchema)

    //Removes Cash from User
    realmSchema.get(User::class.simpleName!!)?.run {
      removeField("cash")
    }

    // Removes the item with id 0
    realm.where(InstaItem::class.java.simpleName)
      .equalTo(InstaItem::id.name, 0)
      .findFirst()?.deleteFromRealm()
  }

  /**
   * Any two MigrationSchema instances compare equal, and hashCode returns a constant to stay
   * consistent with that.
   */
  override fun equals(other: Any?): Boolean {
    return other is MigrationSchema
  }

  override fun hashCode(): Int {
    return 1
  }
}
