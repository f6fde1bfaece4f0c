/*
 * Models a profile as Apollo fragment data, with nested classes mirroring the GraphQL selection.
 * Union-like fields carry __typename plus one nullable branch per possible type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ProfileFields(
 val guid: String,
 val userId: String,
 val name: String?,
 val isAccountOwner: Boolean?,
 val isKids: Boolean?,
 val isPinLocked: Boolean?,
 val primaryLanguage: String?,
 val avatar: Avatar?,
 val publicIdentity: PublicIdentity?,
 val publicIdentityConfiguration: PublicIdentityConfiguration?
) : Fragment.Data {
 data class Avatar(
  val url: String?
 )

 data class PublicIdentity(
  val handle: Handle?
 )

 data class Handle(
  val fullHandle: String?
 )

 /**
  * Both branches are nullable, so callers null-test onUPIConfiguration and onFeatureUnavailable
  * rather than assume either is present.
  */
 data class PublicIdentityConfiguration(
  val __typename: String,
  val onUPIConfiguration: OnUPIConfiguration?,
  val onFeatureUnavailable: OnFeatureUnavailable?
 )

 data class OnUPIConfiguration(
  val handleConfiguration: HandleConfiguration?
 )

 data class HandleConfiguration(
  val __typename: String,
  val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
  val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?
 )

 /**
  * Length bounds and pattern may each be null, but isHandleRequired is non-null.
  */
 data class OnUPIHandleConfiguration(
  val handleMinLength: Int?,
  val handleMaxLength: Int?,
  val handlePattern: String?,
  val isHandleRequired: Boolean
 )

 data class OnFeatureConfigurationUnavailable(
  val reason: String?
 )

 data class OnFeatureUnavailable(
  val reason: String?
 )
}
