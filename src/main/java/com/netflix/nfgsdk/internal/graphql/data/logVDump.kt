/*
 * Describes the handle-setting mutation to Apollo. handle is its one variable; serializeVariables
 * and adapter() pass writing and parsing to SetHandleAdapters, and rootField() pairs the mutation
 * type with SetHandleSelections. The document carries the alertFields and localizedStringFields
 * fragments inline after the operation. The data classes mirror the result, and all three error
 * branches share OnUPIHandleError because they select the same alert.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.c.SetHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.d.SetHandleAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * upiSetHandle mutation: claims handle for the current profile. The outcome is
 * UPISetHandleSuccess (the new handle) or one of UPIHandleModerationError,
 * UPIHandleUnavailableError and UPIHandleValidationError, each with an alert dialog to show.
 */
class logVDump(
    val handle: String
) : Mutation<logVDump.Data> {
    override fun id(): String = ""

    /**
     * All three error branches select alert { __typename ...alertFields }, and alertFields itself
     * uses localizedStringFields, so both fragment definitions must stay in this string.
     */
    override fun document(): String =
        "mutation upiSetHandle(\$handle: String!) { upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { fullHandle } } ... on UPIHandleModerationError { alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } ... on UPIHandleValidationError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

    override fun name(): String = "upiSetHandle"

    /**
     * The adapter reads handle from this instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SetHandleAdapters.VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() is called without true, so the root is not buffered for rewinding.
     */
    override fun adapter(): Adapter<Data> = SetHandleAdapters.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        decode("", 4).intern(),
        MutationType.type as CompiledType
    ).selections(SetHandleSelections.selections()).build()

    /**
     * Equal when handles match; hashCode below uses the same single value, so equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is logVDump && handle == other.handle)

    override fun hashCode(): Int = handle.hashCode()

    override fun toString(): String = "UpiSetHandleMutation(handle=$handle)"

    data class Data(
        val upiSetHandle: UpiSetHandle?
    ) : Mutation.Data

    /**
     * Only the on* field matching __typename is set.
     */
    data class UpiSetHandle(
        val __typename: String,
        val onUPISetHandleSuccess: OnUPISetHandleSuccess?,
        val onUPIHandleModerationError: OnUPIHandleError?,
        val onUPIHandleUnavailableError: OnUPIHandleError?,
        val onUPIHandleValidationError: OnUPIHandleError?
    )

    /**
     * handle is nullable, and so is its fullHandle, so a success may still carry no handle text.
     */
    data class OnUPISetHandleSuccess(
        val handle: Handle?
    )

    data class Handle(
        val fullHandle: String?
    )

    /**
     * One shape serves the moderation, unavailable and validation errors; the UpiSetHandle field
     * that holds it tells them apart.
     */
    data class OnUPIHandleError(
        val alert: Alert?
    )

    /**
     * alertFields holds the parsed alertFields fragment, kept beside the typename read for the
     * alert object.
     */
    data class Alert(
        val __typename: String,
        val alertFields: AlertFields
    )

    companion object {
        private val table = charArrayOf()

        // Decodes an obfuscated string constant through the substitution table.
        private fun decode(value: String, shift: Int): String {
            val chars = value.toCharArray()
            for (i in chars.indices) {
                chars[i] = table[(chars[i].code + shift) % table.size]
            }
            return String(chars)
        }
    }
}
