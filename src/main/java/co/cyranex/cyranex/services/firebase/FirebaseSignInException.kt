/*
 * Sign-in failure error with a fixed message and no parameters.
 */
package co.cyranex.cyranex.services.firebase

class FirebaseSignInException : FirebaseException("Could not sign in to firebase.")
