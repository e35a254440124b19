/*
 * Stores one user's saved items, media feed, visit time, review flag and session count in a Realm
 * database, all hung off the first User row. Constructing the helper initialises Realm and opens
 * one instance that every method shares. Most methods find that User row and read or change it
 * inside executeTransaction. A User row must exist first, with checkRealm to test for it and
 * createUser to add it, because most methods cast the lookup to User and throw when it is null.
 */
package symerio.instaspacer.helper

import android.content.Context

import symerio.instaspacer.model.InstaItem
import symerio.instaspacer.model.User
import symerio.instaspacer.model.UserMedia

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList

import java.util.Date

class RealmHelper (var ctx: Context){

    init {
        // This must run before the realm property below, which Kotlin initialises after this block
        // because it is declared later.
        Realm.init(ctx)
    }

    val dayPeriod: Long = 864000000

    /**
     * If the default instance cannot be opened, a configuration is used that deletes the database
     * file instead of failing when a migration is needed.
     */
    var realm: Realm = try { Realm.getDefaultInstance()} catch ( e: Exception) { Realm.getInstance(RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()) }



    fun addInstaArticle( insta: InstaItem ) {
        realm.executeTransaction { r: Realm -> val user: User = r.where(User::class.java).findFirst() as User
            user.array.add(insta) }
    }

    fun changeLastTimeToVisit( ) {
        realm.executeTransaction {
            r: Realm ->
            val user: User = r.where(User::class.java).findFirst() as User
            user.lastTimeVisit = Date().time
        }
    }

    fun changeStatusReview( ) {
        realm.executeTransaction {
            r: Realm ->
            val user: User = r.where(User::class.java).findFirst() as User
            user.reviewComplete = true
        }
    }

    fun checkDate(): Boolean {
        // True once at least dayPeriod milliseconds have passed since the stored visit time.
        return Date().time - getLastTimeToVisit() >= dayPeriod
    }

    fun checkRealm(): Boolean {
        var flag: Boolean = false
        realm.executeTransaction { r: Realm ->
            try {
                // When no User row exists, the cast of null throws, the catch swallows it and flag
                // stays false.
                val user: User? = r.where(User::class.java).findFirst() as User
                flag = true
            } catch (ei: Exception){ } }
        return flag
    }

    fun createUser(){
        // Adds a new row without checking for an existing one, so each call adds another User.
        realm.beginTransaction()
        realm.copyToRealm(User())
        realm.commitTransaction()
    }

    fun deleteInstaArticle(insta: InstaItem) {
        try {
            Utility().googleEvent(ctx = this.ctx, value = "Delete_text-" + "Delete")
            realm.executeTransaction { r: Realm ->
                val user: User = r.where(User::class.java).findFirst() as User
                // Only the first item with a matching id is removed; the break also stops the loop
                // before indices shift after removeAt.
                for (i in 0..user.array.size - 1) {
                    if (user.array.get(i).id == insta.id) {
                        user.array.removeAt(i)
                        break
                    }
                }
            }
        } catch ( ex: Exception) {
            // Any failure in the lookup or the removal is only reported as an event; the list is
            // left as it was.
            Utility().googleEvent(ctx = this.ctx,  value = "Alt_delete")
        }
    }

    fun getIncSession() : Int{
        var size = 0
        realm.executeTransaction {
            r: Realm ->  val user: User = r.where(User::class.java).findFirst() as User
            size = user.countSession }
        return size
    }

    val instaArticles: ArrayList<InstaItem> get() {
        var instaArticles: List<InstaItem> = RealmList<InstaItem>()
        // Detached copies: the rows themselves may only change inside a transaction.
        realm.executeTransaction {r: Realm ->  val user: User = r.where(User::class.java).findFirst() as User
            instaArticles = r.copyFromRealm(user.array) }
        var arrayList: ArrayList<InstaItem> = ArrayList<InstaItem>()
        // Returns a plain list, so callers may change it without a transaction.
        instaArticles.forEach(){ p: InstaItem -> arrayList.add(p) }
        return arrayList
    }

    /** A detached copy of the stored item with this id, or null. */
    fun getInstaArticle(id: Int): InstaItem? {
        val item = realm.where(InstaItem::class.java).equalTo("id", id).findFirst()
        // Searches every stored InstaItem, not just the user's list; copyFromRealm gives an object
        // that can be read outside a transaction.
        return item?.let { realm.copyFromRealm(it) }
    }

    /** Saves the feed in the order of [urls]; gallery files are the file:// ones. */
    fun updateMedia(urls: List<String>) {
        realm.executeTransaction { r: Realm ->
            val user: User = r.where(User::class.java).findFirst() as User
            val old = user.mediaArray.toList()
            // The user's list is rebuilt from urls alone; index i stores each entry's position.
            r.where(UserMedia::class.java).findAll().deleteAllFromRealm()
            urls.forEachIndexed { i, url ->
                user.mediaArray.add(UserMedia(url, i, url.contains("file://"), old.find { it.url == url }?.userName ?: ""))
            }
        }
    }

    /** Detached copies of the saved feed, in its order. */
    fun getMedia(): ArrayList<UserMedia> {
        val user = realm.where(User::class.java).findFirst()
        // Returns an empty list when no User row exists instead of throwing.
        return ArrayList(user?.let { realm.copyFromRealm(it.mediaArray) } ?: emptyList())
    }

    fun getLastTimeToVisit(): Long {
        var time: Long = 0
        realm.executeTransaction { r: Realm -> val user: User = r.where(User::class.java).findFirst() as User
            time = user.lastTimeVisit }
        return time
    }

    fun getStatusReview(): Boolean {
        var flag: Boolean = false
        realm.executeTransaction { r: Realm ->
            val user: User = r.where(User::class.java).findFirst() as User
            flag = user.reviewComplete
        }
        return flag
    }

    fun getRegistrationTime(): Long {
        var time: Long = 0;
        realm.executeTransaction { r: Realm ->
            val user: User = r.where(User::class.java).findFirst() as User
            time = user.timeRegistration
        }
        return time;
    }

    fun incSession(){
        realm.executeTransaction { r: Realm ->
            val user: User = r.where(User::class.java).findFirst() as User
            // Read and increment happen in the same transaction, so the stored count rises by
            // exactly one per call.
            user.countSession = user.countSession + 1
        }
    }

    fun updateInstaArticle(insta: InstaItem){
        realm.executeTransaction { r: Realm ->
            val user: User = r.where(User::class.java).findFirst()!!
            // idx follows the position of the element in forEach, since forEach gives no index.
            var idx: Int = 0
            user.array.forEach { p:InstaItem  ->
                if (p.id == insta.id )  {
                    user.array.set(idx, insta)
                    // This only skips to the next element; the loop keeps running, so every item
                    // with this id is replaced.
                    return@forEach
                }
                idx++
            }
        }
    }

}
