/*
 * Converts the JSON of a profile GraphQL fragment into ProfileFields objects and writes those
 * objects back as JSON, using Apollo Kotlin adapters. ProfileAdapter reads the top level and hands
 * each nested object to its own adapter: AvatarAdapter, PublicIdentityAdapter (which uses
 * HandleAdapter) and PublicIdentityConfigurationAdapter. The two polymorphic adapters read
 * __typename first, rewind the buffered reader, and then let each type-conditioned adapter re-read
 * the same object when the type matches. Every read and write works on the fields of an object
 * that is already open, because the obj() wrappers add the object boundaries.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as Profile
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.Avatar
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.Handle
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.HandleConfiguration as HandleConfigurationData
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.OnFeatureConfigurationUnavailable as FeatureConfigurationUnavailable
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.OnFeatureUnavailable as FeatureUnavailable
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.OnUPIConfiguration as HandleConfiguration
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.OnUPIHandleConfiguration as HandleConstraints
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields.PublicIdentityConfiguration

// Fragment adapters

class TimeoutError {
    /**
     * Entry point for the whole fragment; it is the only adapter here whose result holds required
     * strings, and it reaches every other adapter in the class through its nested fields.
     */
    object ProfileAdapter : Adapter<Profile> {
        /**
         * The position of each name is the index that selectName returns, so the when branches in
         * read must use the same order as this list.
         */
        private val names = listOf(
            "guid",
            "userId",
            "name",
            "isAccountOwner",
            "isKids",
            "isPinLocked",
            "primaryLanguage",
            "avatar",
            "publicIdentity",
            "publicIdentityConfiguration"
        )

        /**
         * The reader must already be inside the profile object; read does not open or close it.
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Profile =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: Profile
        ) = write(writer, adapters, value)

        /**
         * Fields may arrive in any order. A repeated key overwrites the earlier value, and a key
         * that never appears leaves its local null. selectName returns a value outside the listed
         * indexes once no listed name is left, and the else branch then ends the loop.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Profile {
            var guid: String? = null
            var userId: String? = null
            var name: String? = null
            var isAccountOwner: Boolean? = null
            var isKids: Boolean? = null
            var isPinLocked: Boolean? = null
            var primaryLanguage: String? = null
            var avatar: Avatar? = null
            var publicIdentity: PublicIdentity? = null
            var publicIdentityConfiguration: PublicIdentityConfiguration? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> guid = StringAdapter.fromJson(reader, adapters)
                    1 -> userId = StringAdapter.fromJson(reader, adapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, adapters)
                    3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, adapters)
                    4 -> isKids = NullableBooleanAdapter.fromJson(reader, adapters)
                    5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, adapters)
                    6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, adapters)
                    // nullable() turns a JSON null into a null avatar. Otherwise obj() opens the
                    // object, lets AvatarAdapter.read fill it and closes it.
                    7 -> avatar = AvatarAdapter.obj().nullable().fromJson(reader, adapters)
                    8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, adapters)
                    // The true argument buffers this object so that
                    // PublicIdentityConfigurationAdapter.read can rewind over it several times;
                    // without buffering the rewind calls there could not replay the fields.
                    9 -> publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(
                        true
                    ).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }

            // If guid or userId was absent the !! throws a NullPointerException, so a payload
            // without them fails as a whole. Every other field may be missing and stays null.
            return Profile(
                guid!!,
                userId!!,
                name,
                isAccountOwner,
                isKids,
                isPinLocked,
                primaryLanguage,
                avatar,
                publicIdentity,
                publicIdentityConfiguration
            )
        }

        /**
         * All ten keys are always written, in the same order as names, and null values go out as
         * JSON null rather than being left out.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: Profile) {
            writer.name("guid")
            StringAdapter.toJson(writer, adapters, value.guid)
            writer.name("userId")
            StringAdapter.toJson(writer, adapters, value.userId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, adapters, value.name)
            writer.name("isAccountOwner")
            NullableBooleanAdapter.toJson(writer, adapters, value.isAccountOwner)
            writer.name("isKids")
            NullableBooleanAdapter.toJson(writer, adapters, value.isKids)
            writer.name("isPinLocked")
            NullableBooleanAdapter.toJson(writer, adapters, value.isPinLocked)
            writer.name("primaryLanguage")
            NullableStringAdapter.toJson(writer, adapters, value.primaryLanguage)
            writer.name("avatar")
            AvatarAdapter.obj().nullable().toJson(writer, adapters, value.avatar)
            writer.name("publicIdentity")
            PublicIdentityAdapter.obj().nullable().toJson(writer, adapters, value.publicIdentity)
            writer.name("publicIdentityConfiguration")
            // Uses the same buffered wrapper as read, so both directions treat this nested object
            // the same way.
            PublicIdentityConfigurationAdapter.obj(
                true
            ).nullable().toJson(writer, adapters, value.publicIdentityConfiguration)
        }
    }

    /**
     * An Avatar holds only a nullable url, so an empty object or a null url both give
     * Avatar(null).
     */
    object AvatarAdapter : Adapter<Avatar> {
        private val names = listOf("url")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Avatar =
            read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Avatar) =
            write(writer, adapters, value)

        /**
         * The same select-and-break loop as ProfileAdapter, but with a single known key at index
         * 0.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Avatar {
            var url: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return Avatar(url)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: Avatar) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, adapters, value.url)
        }
    }

    /**
     * Wraps a nullable handle, delegating the inner object to HandleAdapter through
     * obj().nullable().
     */
    object PublicIdentityAdapter : Adapter<PublicIdentity> {
        private val names = listOf("handle")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicIdentity =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PublicIdentity
        ) = write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): PublicIdentity {
            var handle: Handle? = null
            while (true) {
                when (reader.selectName(names)) {
                    // A JSON null here gives a PublicIdentity whose handle is null, not a null
                    // PublicIdentity.
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            return PublicIdentity(handle)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicIdentity) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, adapters, value.handle)
        }
    }

    /**
     * Reads and writes the single nullable fullHandle string of a handle object.
     */
    object HandleAdapter : Adapter<Handle> {
        private val names = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Handle =
            read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: Handle) =
            write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): Handle {
            var fullHandle: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return Handle(fullHandle)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: Handle) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, adapters, value.fullHandle)
        }
    }

    /**
     * Handles a union-like object whose concrete shape depends on __typename. The result keeps the
     * type name plus one slot per known type condition; each slot is null unless its condition
     * matched.
     */
    object PublicIdentityConfigurationAdapter : Adapter<PublicIdentityConfiguration> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicIdentityConfiguration =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PublicIdentityConfiguration
        ) = write(writer, adapters, value)

        /**
         * The first pass only picks up __typename; all other keys are skipped until the object
         * ends.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): PublicIdentityConfiguration {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // A missing __typename raises an IllegalStateException with this message, because none
            // of the branches below can be chosen without it.
            val __typename = checkNotNull(_typename) { "__typename was not found" }
            // The first pass has already walked to the end of the object. Rewinding to its start
            // lets the branch adapter see every field, including those placed before __typename.
            // This only works because ProfileAdapter buffered this object with obj(true).
            reader.rewind()
            // Worked case: when __typename is "UPIConfiguration" this yields a HandleConfiguration
            // and the check below gives null. When it is "FeatureUnavailable" the reverse happens.
            // Any other type name leaves both null, and only the name is kept.
            val handleConfiguration = if (possibleTypes("UPIConfiguration").evaluate(adapters.variables(), __typename)) {
                HandleConfigurationAdapter.read(reader, adapters)
            } else {
                null
            }
            // The branch above may have consumed the object again, so the reader is reset before
            // the second type check reads it.
            reader.rewind()
            val featureUnavailable = if (possibleTypes("FeatureUnavailable").evaluate(adapters.variables(), __typename)) {
                FeatureUnavailableAdapter.read(reader, adapters)
            } else {
                null
            }
            return PublicIdentityConfiguration(__typename, handleConfiguration, featureUnavailable)
        }

        /**
         * Writes __typename first and then the fields of whichever branch is non-null into the
         * same object. The branch write methods add no nested key or braces of their own.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: PublicIdentityConfiguration
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            value.onUPIConfiguration?.let { HandleConfigurationAdapter.write(writer, adapters, it) }
            value.onFeatureUnavailable?.let { FeatureUnavailableAdapter.write(writer, adapters, it) }
        }
    }

    /**
     * Represents the UPIConfiguration branch; its single field is another polymorphic object read
     * through HandleConfigurationDataAdapter.
     */
    object HandleConfigurationAdapter : Adapter<HandleConfiguration> {
        private val names = listOf("handleConfiguration")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): HandleConfiguration =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: HandleConfiguration
        ) = write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): HandleConfiguration {
            var handleConfiguration: HandleConfigurationData? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Buffering is required here for the same reason as in ProfileAdapter:
                    // HandleConfigurationDataAdapter.read rewinds over this object once per type
                    // condition.
                    0 -> handleConfiguration = HandleConfigurationDataAdapter.obj(
                        true
                    ).nullable().fromJson(reader, adapters)

                    else -> break
                }
            }
            // A null or absent handleConfiguration key still gives a HandleConfiguration whose
            // inner field is null.
            return HandleConfiguration(handleConfiguration)
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: HandleConfiguration
        ) {
            writer.name("handleConfiguration")
            HandleConfigurationDataAdapter.obj(
                true
            ).nullable().toJson(writer, adapters, value.handleConfiguration)
        }
    }

    /**
     * The second polymorphic level, with "UPIHandleConfiguration" and
     * "FeatureConfigurationUnavailable" as its type conditions.
     */
    object HandleConfigurationDataAdapter : Adapter<HandleConfigurationData> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): HandleConfigurationData =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: HandleConfigurationData
        ) = write(writer, adapters, value)

        /**
         * Follows the same three-pass sequence as PublicIdentityConfigurationAdapter.read: find
         * __typename, rewind and try the first type, then rewind and try the second.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): HandleConfigurationData {
            var _typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            val __typename = checkNotNull(_typename) { "__typename was not found" }
            // The reader is reset to the start of the buffered object so that
            // HandleConstraintsAdapter can read the length, pattern and required fields wherever
            // they appear.
            reader.rewind()
            // Worked case: a type name of "UPIHandleConfiguration" fills the constraints branch;
            // "FeatureConfigurationUnavailable" fills the reason branch instead.
            val upiHandleConfiguration = if (possibleTypes("UPIHandleConfiguration").evaluate(adapters.variables(), __typename)) {
                HandleConstraintsAdapter.read(reader, adapters)
            } else {
                null
            }
            // The reader is reset again because the constraints read above may have advanced it to
            // the end of the object.
            reader.rewind()
            val featureConfigurationUnavailable = if (possibleTypes("FeatureConfigurationUnavailable").evaluate(adapters.variables(), __typename)) {
                FeatureConfigurationUnavailableAdapter.read(reader, adapters)
            } else {
                null
            }
            return HandleConfigurationData(__typename, upiHandleConfiguration, featureConfigurationUnavailable)
        }

        /**
         * Merges the selected branch's fields into this object right after __typename, just as the
         * outer polymorphic write does.
         */
        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: HandleConfigurationData
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            value.onUPIHandleConfiguration?.let { HandleConstraintsAdapter.write(writer, adapters, it) }
            value.onFeatureConfigurationUnavailable?.let { FeatureConfigurationUnavailableAdapter.write(writer, adapters, it) }
        }
    }

    /**
     * Reads the handle rules of the UPIHandleConfiguration branch: optional minimum and maximum
     * length, an optional pattern string, and a required flag.
     */
    object HandleConstraintsAdapter : Adapter<HandleConstraints> {
        /**
         * The JSON keys carry a handle prefix while the read locals do not; branch indexes 0 to 3
         * follow this order.
         */
        private val names = listOf("handleMinLength", "handleMaxLength", "handlePattern", "isHandleRequired")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): HandleConstraints =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: HandleConstraints
        ) = write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): HandleConstraints {
            var minLength: Int? = null
            var maxLength: Int? = null
            var pattern: String? = null
            var isHandleRequired: Boolean? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> minLength = NullableIntAdapter.fromJson(reader, adapters)
                    1 -> maxLength = NullableIntAdapter.fromJson(reader, adapters)
                    2 -> pattern = NullableStringAdapter.fromJson(reader, adapters)
                    // BooleanAdapter is not nullable, so a JSON null for this key fails during
                    // parsing instead of being stored.
                    3 -> isHandleRequired = BooleanAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // If the isHandleRequired key never appeared, the !! throws a NullPointerException, so
            // constraints without this flag cannot be built.
            return HandleConstraints(minLength, maxLength, pattern, isHandleRequired!!)
        }

        /**
         * Writes the four keys in list order. Null lengths and a null pattern are emitted as JSON
         * null.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: HandleConstraints) {
            writer.name("handleMinLength")
            NullableIntAdapter.toJson(writer, adapters, value.handleMinLength)
            writer.name("handleMaxLength")
            NullableIntAdapter.toJson(writer, adapters, value.handleMaxLength)
            writer.name("handlePattern")
            NullableStringAdapter.toJson(writer, adapters, value.handlePattern)
            writer.name("isHandleRequired")
            BooleanAdapter.toJson(writer, adapters, value.isHandleRequired)
        }
    }

    /**
     * Holds the nullable reason for the FeatureConfigurationUnavailable branch of the handle
     * configuration.
     */
    object FeatureConfigurationUnavailableAdapter : Adapter<FeatureConfigurationUnavailable> {
        private val names = listOf("reason")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): FeatureConfigurationUnavailable =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: FeatureConfigurationUnavailable
        ) = write(writer, adapters, value)

        /**
         * An object with no reason key gives an instance whose reason is null.
         */
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): FeatureConfigurationUnavailable {
            var reason: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return FeatureConfigurationUnavailable(reason)
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: FeatureConfigurationUnavailable
        ) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, adapters, value.reason)
        }
    }

    /**
     * Has the same single-reason shape as FeatureConfigurationUnavailableAdapter but produces the
     * FeatureUnavailable branch of the public identity configuration, so the two are not
     * interchangeable.
     */
    object FeatureUnavailableAdapter : Adapter<FeatureUnavailable> {
        private val names = listOf("reason")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): FeatureUnavailable =
            read(reader, adapters)

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: FeatureUnavailable
        ) = write(writer, adapters, value)

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): FeatureUnavailable {
            var reason: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return FeatureUnavailable(reason)
        }

        /**
         * Adds only the reason key, because PublicIdentityConfigurationAdapter.write has already
         * written __typename into the same object.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: FeatureUnavailable) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, adapters, value.reason)
        }
    }
}
