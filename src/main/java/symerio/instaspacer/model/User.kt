package symerio.instaspacer.model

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

    /** The feed's saved grid, in its order. */
    var mediaArray: RealmList<UserMedia> = RealmList()

    /**
     * Realm needs a no-argument constructor. Each call gets a new random id and sets both
     * timestamps to now. Note that the full constructor takes lastTimeVisit second and
     * timeRegistration fifth. No cash item: a stored one would show as an empty note.
     */
    constructor() : this(UUID.randomUUID().toString(), Date().time, RealmList(), 0, Date().time, false, null)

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
