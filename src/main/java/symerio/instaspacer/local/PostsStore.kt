/*
 * Stores InstaItem posts and their InstaItemMedia in the default Realm, running every suspend call
 * on one dedicated handler thread through a coroutine dispatcher. Each suspend method opens a
 * Realm instance on that thread, runs a query or transaction, detaches any result with
 * copyFromRealm and then closes the instance. observeEntities instead keeps its instance open
 * until its flow completes, and getEntities takes only the first emission from it. The two
 * non-suspend update methods go through realmTransaction instead of the dispatcher.
 */
package symerio.instaspacer.local

import android.os.Handler
import android.os.HandlerThread
import symerio.instaspacer.helper.RealmHelper
import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.InstaItemMedia
import symerio.instaspacer.model.SyncAction
import symerio.instaspacer.model.User
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.toFlow
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import timber.log.Timber

class PostsStore(private val realmHelper: RealmHelper) {
  /**
   * A looper thread is used so the Realm change notifications behind toFlow can be delivered; the
   * thread is started once, when the store is built.
   */
  private val dispatcher = HandlerThread("RealmThread").apply {
    start()
  }.let { handlerThread ->
    Handler(handlerThread.looper).asCoroutineDispatcher("RealmThreadDispatcher")
  }

  /**
   * Hides items whose syncAction is DELETE and sorts the newest updatedAt first; the Realm opened
   * here stays open until collection ends and onCompletion closes it.
   */
  suspend fun observeEntities(): Flow<List<InstaItem>> = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    val results = realm
        .where(InstaItem::class.java)
        .notEqualTo("syncAction", SyncAction.DELETE.name)
        .sort("updatedAt", Sort.DESCENDING)
        .findAll()

    results.toFlow()
        .distinctUntilChanged()
        .map {
          // Copies are detached, so they stay readable after the Realm closes; the second
          // distinctUntilChanged drops a copy equal to the one before it.
          realm.copyFromRealm(it)
        }
        .distinctUntilChanged()
        .onCompletion {
          realm.close()
        }
        .flowOn(dispatcher)
  }

  suspend fun getEntities(): List<InstaItem> {
    // first() cancels the flow after the initial result, which runs onCompletion and closes the
    // Realm.
    return observeEntities().first()
  }

  suspend fun find(id: Int): InstaItem? = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    val instaItem = realm.where(InstaItem::class.java).equalTo("id", id).findFirst()
    val result = if (instaItem != null) {
      // The copy is taken before close because a managed object can't be read after its Realm is
      // closed.
      realm.copyFromRealm(instaItem)
    } else {
      null
    }
    realm.close()
    return@withContext result
  }

  suspend fun findEntity(remoteId: Int): InstaItem? = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    // Matches on remoteId, whereas find matches on the local id.
    val instaItem = realm.where(InstaItem::class.java).equalTo("remoteId", remoteId).findFirst()
    val result = if (instaItem != null) {
      realm.copyFromRealm(instaItem)
    } else {
      null
    }
    realm.close()
    return@withContext result
  }

  suspend fun create(item: InstaItem) = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction { r ->
      val user = r.where(User::class.java).findFirst()!!
      // An item whose id is already in the user's list is skipped, so a repeated create adds
      // nothing.
      if (user.array.none { it.id == item.id }) {
        user.array.add(item)
      }
    }
    realm.close()
  }

  suspend fun delete(id: Int) = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction {
      it.where(InstaItem::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
    }
    realm.close()
  }

  suspend fun delete(remoteIds: Set<Int>) = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction { r ->
      r.where(InstaItem::class.java).`in`("remoteId", remoteIds.toTypedArray()).findAll()
          .deleteAllFromRealm()
    }
    realm.close()
  }

  suspend fun deleteMedia(instItemId: Int) = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction { r ->
      r.where(InstaItemMedia::class.java).equalTo("instaItemId", instItemId).findAll()
          .deleteAllFromRealm()
    }
    realm.close()
  }

  /**
   * Deletes only media that match both the path and the item.
   */
  suspend fun deleteMedia(path: String, instItemId: Int) = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction { r ->
      r.where(InstaItemMedia::class.java).equalTo("path", path)
          .and()
          .equalTo("instaItemId", instItemId).findAll().deleteAllFromRealm()
    }
    realm.close()
  }

  fun update(item: InstaItem) {
    realmTransaction {
      val user = where(User::class.java).findFirst()
      // For the post with the same id, its old media rows are removed first so that they don't
      // outlive the replacement.
      user?.array?.forEachIndexed { i, post ->
        if (post.id == item.id) {
          where(InstaItemMedia::class.java).equalTo("instaItemId", item.id).findAll()
              .deleteAllFromRealm()
          user.array[i]?.media?.clear()
          // insertOrUpdate below replaces the row this list holds; setting it here as well stored
          // the media twice, leaving one copy linked to nothing.

        }
      }
      // Runs whether or not a matching post was found.
      insertOrUpdate(item)

      Timber.v("03 article")
    }
  }

  fun update(url: String, newPath: String) {
    realmTransaction {
      where(InstaItemMedia::class.java).equalTo("url", url).findFirst()?.path = newPath
    }
  }

  suspend fun cleanAll() = withContext(dispatcher) {
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction {
      // Media rows are removed together with the items in one transaction; the User row is kept.
      realm.where(InstaItemMedia::class.java).findAll().deleteAllFromRealm()
      realm.where(InstaItem::class.java).findAll().deleteAllFromRealm()
    }
    realm.close()
  }
}
