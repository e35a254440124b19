package symerio.instaspacer.Helper

import android.content.Context

import symerio.instaspacer.Model.InstaItem
import symerio.instaspacer.Model.User

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList

import java.util.Date

class RealmHelper (var ctx: Context){

    init {
        // This block is declared before the realm property, so Realm.init runs before
        // getDefaultInstance below.
        Realm.init(ctx)
    }

    /**
     * 864,000,000 ms is ten days (one day is 86,400,000 ms).
     */
    val dayPeriod: Long = 864000000

    /**
     * If the default instance fails to open, the fallback config deletes the stored file when a
     * migration is needed, losing all saved data.
     */
    var realm: Realm = try { Realm.getDefaultInstance()} catch ( e: Exception) { Realm.getInstance(RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()) }



    fun addInstaArticle( insta: InstaItem ) {
        // Assumes one User row exists; with none, findFirst returns null and the cast throws.
        // createUser must run first.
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
        // True once at least dayPeriod has passed since the last visit; with a stored time of 0
        // this holds at once.
        return Date().time - getLastTimeToVisit() >= dayPeriod
    }

    fun checkRealm(): Boolean {
        var flag: Boolean = false
        realm.executeTransaction { r: Realm ->
            try {
                // Casting a null result throws, so flag stays false when no User exists yet.
                val user: User? = r.where(User::class.java).findFirst() as User
                flag = true
            } catch (ei: Exception){ } }
        return flag
    }

    fun createUser(){
        realm.beginTransaction()
        realm.copyToRealm(User())
        realm.commitTransaction()
    }

    fun deleteInstaArticle(insta: InstaItem) {
        try {
            Utility().googleEvent(ctx = this.ctx, label = "Delete_text-" + "Delete")
            realm.executeTransaction { r: Realm ->
                val user: User = r.where(User::class.java).findFirst() as User
                // Stops after the first match, since removeAt shifts the later indices.
                for (i in 0..user.array.size - 1) {
                    if (user.array.get(i).id == insta.id) {
                        user.array.removeAt(i)
                        break
                    }
                }
            }
        } catch ( ex: Exception) {
            Utility().googleEvent(ctx = this.ctx,  label = "Alt_delete")
        }
    }

    fun getIncSession() : Int{
        var size = 0
        realm.executeTransaction {
            r: Realm ->  val user: User = r.where(User::class.java).findFirst() as User
            size = user.countSession }
        return size
    }

    fun getInstaArticles(): ArrayList<InstaItem> {
        var instaArticles: RealmList<InstaItem> = RealmList<InstaItem>()
        realm.executeTransaction {r: Realm ->  val user: User = r.where(User::class.java).findFirst() as User
            instaArticles = user.array }
        var arrayList: ArrayList<InstaItem> = ArrayList<InstaItem>()
        instaArticles.forEach(){ p: InstaItem -> arrayList.add(p) }
        return arrayList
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
            user.countSession = user.countSession + 1
        }
    }

    fun updateInstaArticle(insta: InstaItem){
        realm.executeTransaction { r: Realm ->
            val user: User = r.where(User::class.java).findFirst()!!
            var idx: Int = 0
            // return@forEach only ends this element's lambda, so every item with a matching id is
            // replaced.
            user.array.forEach { p:InstaItem  ->
                if (p.id == insta.id )  {
                    user.array.set(idx, insta)
                    return@forEach
                }
                idx++
            }
        }
    }

}
