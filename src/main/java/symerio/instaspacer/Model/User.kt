package symerio.instaspacer.Model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date
import java.util.UUID

open class User : RealmObject, Serializable {
    @PrimaryKey
    lateinit var id: String
    var cash: InstaItem? = null

    var timeRegistration: Long = 0
    var lastTimeVisit: Long = 0
    var countSession: Int = 0
    var reviewComplete: Boolean = false

    lateinit var array: RealmList<InstaItem>

    /**
     * Realm needs a no-argument constructor. Each call gets a new random id and sets both
     * timestamps to now. Note that the full constructor takes lastTimeVisit second and
     * timeRegistration fifth.
     */
    constructor() : this(UUID.randomUUID().toString(), Date().time, RealmList(), 0, Date().time, false, InstaItem())

    constructor(id: String,
                lastTimeVisit: Long,
                array: RealmList<InstaItem>,
                countSession: Int,
                timeRegistration: Long,
                reviewComplete: Boolean,
                cash: InstaItem?) {
        this.id = id
        this.lastTimeVisit = lastTimeVisit
        this.array = array
        this.countSession = countSession
        this.timeRegistration = timeRegistration
        this.reviewComplete = reviewComplete
        this.cash = cash
    }
}
