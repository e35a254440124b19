/*
 * Builds a Sign in with Apple authorization request and an Intent that opens AppleSignInActivity
 * with it. create() turns a configuration into an AuthenticationAttempt holding the authorize URL,
 * the redirect URI, a state value and the auth redirect host. The attempt is Parcelable, and its
 * four strings are written and read in the same fixed order.
 */
package symerio.instaspacer.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import symerio.instaspacer.ui.sync.auth.AppleSignInActivity

import java.util.UUID

class SignInWithAppleService {
	data class AuthenticationAttempt(
		val authenticationUri: String,
		val redirectUri: String,
		val state: String,
		val authRedirect: String
	) : Parcelable {
		/**
		 * Reads the strings in the exact order writeToParcel writes them, so reordering either
		 * side mixes up fields. A null string becomes "invalid" instead of failing.
		 */
		constructor(parcel: Parcel) : this(
			parcel.readString() ?: "invalid",
			parcel.readString() ?: "invalid",
			parcel.readString() ?: "invalid",
			parcel.readString() ?: "invalid"
		)

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(authenticationUri)
			parcel.writeString(redirectUri)
			parcel.writeString(state)
			parcel.writeString(authRedirect)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<AuthenticationAttempt> {
			override fun createFromParcel(parcel: Parcel): AuthenticationAttempt {
				return AuthenticationAttempt(parcel)
			}

			override fun newArray(size: Int): Array<AuthenticationAttempt?> {
				return arrayOfNulls(size)
			}

			/**
			 * Each call that omits state gets a fresh random UUID.
			 */
			fun create(
				configuration: SignInWithAppleConfiguration,
				state: String = UUID.randomUUID().toString()
			): AuthenticationAttempt {
				val uriBuilder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon()
				uriBuilder.appendQueryParameter("response_type", "code")
				uriBuilder.appendQueryParameter("v", "1.1.6")
				uriBuilder.appendQueryParameter("client_id", configuration.clientId)
				uriBuilder.appendQueryParameter("redirect_uri", configuration.redirectUri)
				uriBuilder.appendQueryParameter("scope", configuration.scope)
				uriBuilder.appendQueryParameter("state", state)
				// The form_post mode asks Apple to send the result as a POST to redirect_uri
				// rather than in the URL.
				uriBuilder.appendQueryParameter("response_mode", "form_post")

				return AuthenticationAttempt(
					uriBuilder.build().toString(),
					configuration.redirectUri,
					state,
					configuration.authRedirect
				)
			}
		}
	}

	companion object {
		/**
		 * Every call creates a new attempt with its own random state.
		 */
		fun getIntent(
			configuration: SignInWithAppleConfiguration,
			context: Context
		): Intent {
			return AppleSignInActivity.getIntent(
				AuthenticationAttempt.create(configuration),
				context
			)
		}

	}

}
