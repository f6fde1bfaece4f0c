/*
 * Models a user profile that can be built from two sources, either a stored JSON object or the
 * GraphQL ProfileFields fragment imported as logV. toString writes the profile back out as JSON
 * under the same companion key names that the JSON constructor reads, so its output can be parsed
 * again. profileGuid and profileName are non-null views of nullable fields, and they throw when
 * those fields are missing. The avatar, language, primary, pin and kids values have private
 * setters, so only the constructors set them, while the gaming, logging, handle and ucid fields
 * stay publicly mutable.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as logV
import org.json.JSONException
import org.json.JSONObject

class UserProfileImpl : UserProfile {
    private var guid: String? = null
    private var name: String? = null
    override var gamerProfileId: String? = null
    override var loggingId: String? = null
    override var gamerAccessToken: String? = null
    override var fullHandle: String? = null
    override var handleConfiguration: HandleConfiguration? = null
    override var ucid: String? = null

    override var avatarUrl: String? = null
        private set

    override var primaryLanguage: String? = null
        private set

    override var isPrimaryProfile: Boolean = false
        private set

    override var isProfilePinLocked = false
        private set

    override var isKidsProfile = false
        private set

    /**
     * The !! throws a NullPointerException if the source had no guid. toString depends on this
     * getter as well.
     */
    override val profileGuid: String
        get() = guid!!

    override val profileName: String
        get() = name!!

    constructor(json: JSONObject) {
        // If any getter hits a value of the wrong type, the JSONException ends parsing at that
        // field: fields already read keep their values and the rest stay at their defaults.
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so both cases
            // give null here and false for the booleans.
            guid = if (json.isNull(NODE_GUID)) null else json.getString(NODE_GUID)
            name = if (json.isNull(NODE_NAME)) null else json.getString(NODE_NAME)
            isPrimaryProfile = if (json.isNull(NODE_IS_PRIMARY)) false else json.getBoolean(NODE_IS_PRIMARY)
            isProfilePinLocked = if (json.isNull(NODE_IS_PIN_LOCKED)) false else json.getBoolean(NODE_IS_PIN_LOCKED)
            isKidsProfile = if (json.isNull(NODE_IS_KIDS)) false else json.getBoolean(NODE_IS_KIDS)

            val avatarJson = if (json.isNull(NODE_AVATAR)) null else json.getJSONObject(NODE_AVATAR)
            if (avatarJson != null) {
                // The url is only looked up inside a present avatar object, so avatarUrl stays
                // null when the object is absent.
                avatarUrl = if (avatarJson.isNull(NODE_AVATAR_URL)) null else avatarJson.getString(NODE_AVATAR_URL)
            }

            gamerProfileId = if (json.isNull(NODE_PROFILE_GAMING_ID)) null else json.getString(NODE_PROFILE_GAMING_ID)
            gamerAccessToken = if (json.isNull(NODE_GAMER_ACCESS_TOKEN)) null else json.getString(NODE_GAMER_ACCESS_TOKEN)
            loggingId = if (json.isNull(NODE_PROFILE_LOGGING_ID)) null else json.getString(NODE_PROFILE_LOGGING_ID)
            primaryLanguage = if (json.isNull(NODE_PRIMARY_LANGUAGE)) null else json.getString(NODE_PRIMARY_LANGUAGE)
            fullHandle = if (json.isNull(NODE_FULL_HANDLE)) null else json.getString(NODE_FULL_HANDLE)
            ucid = if (json.isNull(NODE_UCID)) null else json.getString(NODE_UCID)

            val handleConfigurationJson = if (json.isNull(NODE_HANDLE_CONFIGURATION)) null else json.getJSONObject(NODE_HANDLE_CONFIGURATION)
            if (handleConfigurationJson != null) {
                // -1 marks a missing length so that the assert below can reject it.
                val minHandleLength = if (handleConfigurationJson.isNull(NODE_MIN_HANDLE_LENGTH)) -1 else handleConfigurationJson.getInt(NODE_MIN_HANDLE_LENGTH)
                val maxHandleLength = if (handleConfigurationJson.isNull(NODE_MAX_HANDLE_LENGTH)) -1 else handleConfigurationJson.getInt(NODE_MAX_HANDLE_LENGTH)
                val pattern = if (handleConfigurationJson.isNull(NODE_HANDLE_PATTERN)) null else handleConfigurationJson.getString(NODE_HANDLE_PATTERN)
                val isHandleRequired = if (handleConfigurationJson.isNull(NODE_IS_HANDLE_REQUIRED)) false else handleConfigurationJson.getBoolean(NODE_IS_HANDLE_REQUIRED)
                // Kotlin's assert only runs when JVM assertions are enabled. When they are off, a
                // null pattern reaches pattern!! and throws a NullPointerException, which the
                // JSONException catch does not handle, and lengths of -1 are passed through
                // unchanged.
                assert(minHandleLength >= 0 && maxHandleLength >= 0 && pattern != null) { "Invalid handle configuration in handle configuration JSON object $handleConfigurationJson" }
                handleConfiguration = HandleConfiguration(minHandleLength, maxHandleLength, pattern!!, isHandleRequired)
            }
        } catch (ignored: JSONException) {
        }

    }

    /**
     * Absent booleans in the fragment default to false. gamerProfileId, loggingId and
     * gamerAccessToken are not taken from the fragment and stay null.
     */
    constructor(profile: logV) {
        guid = profile.guid
        ucid = profile.userId
        name = profile.name
        isKidsProfile = profile.isKids ?: false
        isProfilePinLocked = profile.isPinLocked ?: false
        isPrimaryProfile = profile.isAccountOwner ?: false
        primaryLanguage = profile.primaryLanguage
        avatarUrl = profile.avatar?.url
        fullHandle = profile.publicIdentity?.handle?.fullHandle
        handleConfiguration =
            profile.publicIdentityConfiguration?.onUPIConfiguration?.handleConfiguration?.onUPIHandleConfiguration?.let {
                // A handle configuration is built only when min length, max length and pattern are
                // all present; otherwise it is null, with no -1 markers and no assert.
                if (it.handleMinLength == null || it.handleMaxLength == null || it.handlePattern == null)
                    null
                else
                    HandleConfiguration(it.handleMinLength!!, it.handleMaxLength!!, it.handlePattern!!, it.isHandleRequired)
            }
    }

    /**
     * guid, name and the three booleans are always written. If guid or name is null, the getter
     * throws before anything is returned. Blank optional strings are left out; for example, guid
     * "g1", name "A" and avatarUrl "" produce guid, name and booleans but no avatar key.
     */
    override fun toString(): String {
        val result = JSONObject()
        try {
            result.put(NODE_GUID, profileGuid)
            if (StringUtils.isNotBlank(gamerProfileId)) {
                result.put(NODE_PROFILE_GAMING_ID, gamerProfileId)
            }
            if (StringUtils.isNotBlank(loggingId)) {
                result.put(NODE_PROFILE_LOGGING_ID, loggingId)
            }
            if (StringUtils.isNotBlank(gamerAccessToken)) {
                result.put(NODE_GAMER_ACCESS_TOKEN, gamerAccessToken)
            }
            result.put(NODE_NAME, profileName)
            result.put(NODE_IS_PRIMARY, isPrimaryProfile)
            result.put(NODE_IS_PIN_LOCKED, isProfilePinLocked)
            result.put(NODE_IS_KIDS, isKidsProfile)

            if (StringUtils.isNotBlank(primaryLanguage)) {
                result.put(NODE_PRIMARY_LANGUAGE, primaryLanguage)
            }

            if (StringUtils.isNotBlank(avatarUrl)) {
                val avatar = JSONObject()
                // The avatar object is attached before its url is put, which works because the
                // result holds the same object that is filled in on the next line.
                result.put(NODE_AVATAR, avatar)
                avatar.put(NODE_AVATAR_URL, avatarUrl)
            }

            if (StringUtils.isNotBlank(fullHandle)) {
                result.put(NODE_FULL_HANDLE, fullHandle)
            }
            // ucid is written whenever it is non-null. The optional fields above pass through
            // StringUtils.isNotBlank first.
            if (ucid != null) {
                result.put(NODE_UCID, ucid)
            }

            if (handleConfiguration != null) {
                val configuration = JSONObject()
                // These keys match the ones the JSON constructor reads, so a written configuration
                // passes its assert on the way back in.
                configuration.put(NODE_MIN_HANDLE_LENGTH, handleConfiguration!!.minLength)
                configuration.put(NODE_MAX_HANDLE_LENGTH, handleConfiguration!!.maxLength)
                configuration.put(NODE_HANDLE_PATTERN, handleConfiguration!!.pattern)
                configuration.put(NODE_IS_HANDLE_REQUIRED, handleConfiguration!!.isHandleRequired)
                result.put(NODE_HANDLE_CONFIGURATION, configuration)
            }
        } catch (ignored: JSONException) {
        }

        // If a put throws, the JSON built up to that point is still returned.
        return result.toString()
    }

    companion object {

        /**
         * These keys are shared by the reader and the writer. Renaming one changes the stored
         * format, and profiles saved under the old key would come back without that field.
         */
        private const val NODE_GUID = "guid"
        private const val NODE_NAME = "name"
        private const val NODE_AVATAR = "avatar"
        private const val NODE_AVATAR_URL = "url"
        private const val NODE_PRIMARY_LANGUAGE = "primaryLanguage"
        private const val NODE_IS_PRIMARY = "isPrimary"
        private const val NODE_IS_PIN_LOCKED = "isPinLocked"
        private const val NODE_IS_KIDS = "isKids"
        private const val NODE_PROFILE_GAMING_ID = "profileGamingId"
        private const val NODE_GAMER_ACCESS_TOKEN = "gamerAccessToken"
        private const val NODE_PROFILE_LOGGING_ID = "profileLoggingId"
        private const val NODE_FULL_HANDLE = "fullHandle"
        private const val NODE_UCID = "ucid"
        private const val NODE_HANDLE_CONFIGURATION = "handleConfiguration"
        private const val NODE_MIN_HANDLE_LENGTH = "minHandleLength"
        private const val NODE_MAX_HANDLE_LENGTH = "maxHandleLength"
        private const val NODE_HANDLE_PATTERN = "handlePattern"
        private const val NODE_IS_HANDLE_REQUIRED = "isHandleRequired"
    }
}
