/*
 * Holds three Apollo Optional values, token, error and durationMs, and compares, hashes and prints
 * itself by all three.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

/**
 * Omitted arguments default to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null).
 */
class JSONException(
    token: Optional<String?> = Optional.Absent,
    error: Optional<String?> = Optional.Absent,
    durationMs: Optional<Int?> = Optional.Absent,
) {
 public val token: Optional<String?> = token

 public val error: Optional<String?> = error

 public val durationMs: Optional<Int?> = durationMs

 override fun equals(other: Any?): Boolean {
  if (this === other) {
   return true
  }
  if (other !is JSONException) {
   return false
  }
  if (token != other.token) {
   return false
  }
  if (error != other.error) {
   return false
  }
  return durationMs == other.durationMs
 }

 /**
  * For field hashes of 1, 2 and 3, this gives 31*(31*1+2)+3 = 1026.
  */
 override fun hashCode(): Int {
  var result: Int = token.hashCode()
  result = 31 * result + error.hashCode()
  return 31 * result + durationMs.hashCode()
 }

 override fun toString(): String {
  return "AcquisitionRecaptchaResult(token=$token, error=$error, durationMs=$durationMs)"
 }

}
