/*
 * Declares two compiled selection trees as private lists built from the leaves up. Request covers
 * the snapshot fragment, and the nested ResourceLocationType covers profileFields. Each valueOf
 * returns the top list of its tree, the same instance every time. Each list is referenced by lists
 * declared after it, so their order inside each object matters, since properties initialize from
 * top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.AppView
import com.netflix.nfgsdk.internal.graphql.data.b.BooleanType
import com.netflix.nfgsdk.internal.graphql.data.b.IDType
import com.netflix.nfgsdk.internal.graphql.data.b.Image
import com.netflix.nfgsdk.internal.graphql.data.b.IntType
import com.netflix.nfgsdk.internal.graphql.data.b.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.b.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.b.UPIHandleConfigurationOutcome

/**
 * Selections of the snapshot fragment: the snapshot id and its inline base64 download.
 */
object Request {
  /**
   * base64Data is marked notNull, so a directDownload that is present must carry it.
   */
  private val __directDownload: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "base64Data",
          type = StringScalar.type.notNull(),
        )
      .build(),
  )

  /**
   * id is required, while directDownload has no notNull and may be null.
   */
  private val __snapshot: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = IDType.type.notNull(),
        )
      .build(),CompiledField.Builder(
          name = "directDownload",
          type = NetworkError.type,
        )
      .selections(__directDownload)
      .build(),
  )

  /**
   * Entry point for the snapshot selections; callers receive the shared list, not a copy.
   */
  @JvmStatic
  fun valueOf(): List<CompiledSelection> = __snapshot

  /**
   * Selections of the profileFields fragment; the avatar size comes from the operation's
   * avatarDimension variable.
   */
  object ResourceLocationType {
    /**
     * The url is nullable, so an avatar may come back without one.
     */
    private val __avatar: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "url",
            type = StringScalar.type,
          )
        .build(),
    )

    /**
     * fullHandle is nullable, so a handle that is present may still lack its full form.
     */
    private val __handle: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "fullHandle",
            type = StringScalar.type,
          )
        .build(),
    )

    /**
     * publicIdentity selects only handle, and handle selects only fullHandle.
     */
    private val __publicIdentity: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "handle",
            type = UPIHandle.type,
          )
        .selections(__handle)
        .build(),
    )

    /**
     * Shared by both unavailable branches, FeatureConfigurationUnavailable and FeatureUnavailable,
     * which each select only reason.
     */
    private val __reason: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "reason",
            type = StringScalar.type,
          )
        .build(),
    )

    /**
     * The length bounds and the pattern are nullable Int and String; only isHandleRequired is
     * notNull, so a configuration always states whether a handle is needed.
     */
    private val __onUPIHandleConfiguration: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "handleMinLength",
            type = IntType.type,
          )
        .build(),CompiledField.Builder(
            name = "handleMaxLength",
            type = IntType.type,
          )
        .build(),CompiledField.Builder(
            name = "handlePattern",
            type = StringScalar.type,
          )
        .build(),CompiledField.Builder(
            name = "isHandleRequired",
            type = BooleanType.type.notNull(),
          )
        .build(),
    )

    /**
     * __typename decides the branch: UPIHandleConfiguration brings the handle rules, while
     * FeatureConfigurationUnavailable brings only a reason.
     */
    private val __handleConfiguration: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull(),
          )
        .build(),
      CompiledFragment.Builder(
            typeCondition = "UPIHandleConfiguration",
            possibleTypes = listOf("UPIHandleConfiguration")
          )
        .selections(__onUPIHandleConfiguration)
        .build(),
      CompiledFragment.Builder(
            typeCondition = "FeatureConfigurationUnavailable",
            possibleTypes = listOf("FeatureConfigurationUnavailable")
          )
        .selections(__reason)
        .build(),
    )

    /**
     * handleConfiguration is an outcome type, so it carries __typename and branches rather than
     * fields directly.
     */
    private val __onUPIConfiguration: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "handleConfiguration",
            type = UPIHandleConfigurationOutcome.type,
          )
        .selections(__handleConfiguration)
        .build(),
    )

    /**
     * The same two-way split one level up: UPIConfiguration leads into handleConfiguration, and
     * FeatureUnavailable gives a reason.
     */
    private val __publicIdentityConfiguration: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "__typename",
            type = StringScalar.type.notNull(),
          )
        .build(),
      CompiledFragment.Builder(
            typeCondition = "UPIConfiguration",
            possibleTypes = listOf("UPIConfiguration")
          )
        .selections(__onUPIConfiguration)
        .build(),
      CompiledFragment.Builder(
            typeCondition = "FeatureUnavailable",
            possibleTypes = listOf("FeatureUnavailable")
          )
        .selections(__reason)
        .build(),
    )

    /**
     * Only guid and userId are notNull; the other profile fields may be null in a response. The
     * avatar's dimension argument is a CompiledVariable, so its value is looked up by the name
     * avatarDimension in the executing operation's variables.
     */
    private val __profileFields: List<CompiledSelection> = listOf(
          CompiledField.Builder(
            name = "guid",
            type = IDType.type.notNull(),
          )
        .build(),CompiledField.Builder(
            name = "userId",
            type = IDType.type.notNull(),
          )
        .build(),CompiledField.Builder(
            name = "name",
            type = StringScalar.type,
          )
        .build(),CompiledField.Builder(
            name = "isAccountOwner",
            type = BooleanType.type,
          )
        .build(),CompiledField.Builder(
            name = "isKids",
            type = BooleanType.type,
          )
        .build(),CompiledField.Builder(
            name = "isPinLocked",
            type = BooleanType.type,
          )
        .build(),CompiledField.Builder(
            name = "primaryLanguage",
            type = StringScalar.type,
          )
        .build(),CompiledField.Builder(
            name = "avatar",
            type = Image.type,
          )
        .arguments(listOf(CompiledArgument(name = "dimension", value = CompiledVariable("avatarDimension"))))
        .selections(__avatar)
        .build(),CompiledField.Builder(
            name = "publicIdentity",
            type = PublicIdentity.type,
          )
        .selections(__publicIdentity)
        .build(),CompiledField.Builder(
            name = "publicIdentityConfiguration",
            type = AppView.type,
          )
        .selections(__publicIdentityConfiguration)
        .build(),
    )

    /**
     * Entry point for profileFields; like the outer valueOf, it returns one shared list.
     */
    @JvmStatic
    fun valueOf(): List<CompiledSelection> = __profileFields
  }
}
