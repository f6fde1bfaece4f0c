/*
 * Carries the three values of a stat submission input, and equals, hashCode and toString each
 * cover all three fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

class SubmitStatValueInput constructor(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String
) {
  /**
   * Compares the fields in order with ==, so a statValue of Int 5 never equals one of Long 5L.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitStatValueInput) return false
    if (statDefinitionName != other.statDefinitionName) return false
    if (statValue != other.statValue) return false
    if (idempotentKey != other.idempotentKey) return false
    return true
  }

  /**
   * Combines the three hashes as 31*(31*a + b) + c, where Int overflow wraps, and it stays
   * consistent with equals field by field.
   */
  override fun hashCode(): Int {
    var result = statDefinitionName.hashCode()
    result = 31 * result + statValue.hashCode()
    result = 31 * result + idempotentKey.hashCode()
    return result
  }

  override fun toString(): String = "NGPStat_SubmitStatValueInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
}
