/*
 * Checks whether the running Android release is at least Nougat or Oreo.
 */
package symerio.instaspacer.extensions

import android.os.Build

fun isNougatPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun isOreoPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
