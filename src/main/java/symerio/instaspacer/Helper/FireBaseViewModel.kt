/*
 * Saves a Review to the Firebase Realtime Database as a new child of the "review" node.
 */
package symerio.instaspacer.Helper

import symerio.instaspacer.Model.Review
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.util.UUID

class FireBaseViewModel {

    val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    val myRef: DatabaseReference = database.getReference("review")

    fun saveData(review: Review) {
        // Two joined random UUID strings give a 72-character key, so each call adds a new child.
        val key = UUID.randomUUID().toString() + UUID.randomUUID().toString()
        // Each field goes in its own setValue call, under the child names as written.
        myRef.child(key).child("raiting").setValue(review.raiting)
        myRef.child(key).child("time").setValue(review.time)
        myRef.child(key).child("comment").setValue(review.comment)
        myRef.child(key).child("appVersion").setValue(review.app)
        myRef.child(key).child("androidVersion").setValue(review.android)
        myRef.child(key).child("languages").setValue(review.language)
        myRef.child(key).child("model").setValue(review.model)
    }
}
