/*
 * Describes the selection set for the ngpStat_submitStatValues field, whose single argument is
 * bound to the statsArray variable, and exposes it through selections(). The argument's name is
 * produced by decode() while the object initializes, so building submitStatSelections reads
 * buffer2 at that moment. Each returned outcome is matched by __typename against one fragment
 * whose fields come from SubmitStatValueResult.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPStat_SubmitStatValueOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.StringScalar

/**
 * Use for submitting NGP stats
 */
object logDx {
    // Character pool that encoded strings are sliced from; must be set before the selections below are built.
    private var buffer2: CharArray = CharArray(0)

    /**
     * Per-outcome selections: __typename lets the parser select the fragment, which covers the
     * three listed concrete types and reuses the field list from SubmitStatValueResult.
     */
    private val outcomeSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "__typename",
                                    type =
                                            StringScalar.type
                                                    .notNull()
                            )
                            .build(),
                    CompiledFragment.Builder(
                                    typeCondition = "NGPStat_SubmitStatValueOutcome",
                                    possibleTypes =
                                            listOf(
                                                    "NGPStat_SubmitStatValueSuccess",
                                                    "NGPStat_UnknownStatDefinitionError",
                                                    "NGPStat_ArchivedStatDefinitionError"
                                            )
                            )
                            .selections(
                                    com.netflix.nfgsdk.internal.graphql.data.fragment.d.SubmitStatValueResult.selections()
                            )
                            .build()
            )

    /**
     * The chain notNull().list().notNull() makes both the list and each outcome in it non-null.
     */
    private val submitStatSelections: List<CompiledSelection> =
            listOf(
                    CompiledField.Builder(
                                    name = "ngpStat_submitStatValues",
                                    type =
                                            NGPStat_SubmitStatValueOutcome.type
                                                    .notNull()
                                                    .list()
                                                    .notNull()
                            )
                            .arguments(
                                    listOf(
                                            CompiledArgument(
                                                    name = decode(intArrayOf(), false, "",).intern(),
                                                    value = CompiledVariable("statsArray")
                                            )
                                    )
                            )
                            .selections(outcomeSelections)
                            .build()
            )

    /**
     * @suppress
     *
     * @return [List] List of selections
     */
    @JvmStatic
    public fun selections() = submitStatSelections

    /**
     * Rebuilds a string from [buffer2]: [array] holds offset, length, shift and rotation,
     * [mask1] marks characters that carry an extra low bit, [reversed] flips the result.
     */
    private fun decode(array: IntArray, reversed: Boolean, mask1: String?,): String {
        // All decoding happens while holding the monitor of that shared object, so concurrent
        // decode calls that lock on it run one at a time.
        synchronized(com.a.c.ServerError.JSONException) {

          // array must hold at least four entries, and buffer2 must contain array[0] + array[1]
          // characters; otherwise the array access or the copy throws.
          var chars = CharArray(array[1])
          System.arraycopy(buffer2, array[0], chars, 0, array[1])
        // mask1 must be at least array[1] long. Each character code is doubled, 1 is added where
        // the mask character has code 1, and the previous output code is subtracted.
        if (mask1 != null) {
              var output = CharArray(array[1])
              var lastKey = 0
            for (i in 0 until array[1]) {
                    if (mask1[i].code == 1) {
                          // Example: code 65 with mask bit 1 and a previous output of 0 gives 131;
                          // a following 70 with mask bit 0 then gives 140 - 131 = 9.
                          var key = (chars[i].code shl 1) + 1 - lastKey
                        output[i] = key.toChar()
                        lastKey = output[i].code
                  }else{
                          var key = (chars[i].code shl 1) - lastKey
                        output[i] = key.toChar()
                        lastKey = output[i].code

                    }
            }
            chars = output
        }

        // Rotates left by array[3]. With length 5 and array[3] = 2, abcde becomes cdeab: the first
        // two characters go to the end and the other three move to the front.
        if(array[3]>0) {
              var output = CharArray(array[1])
            System.arraycopy(chars, 0, output, 0, array[1])
              var diff = array[1] - array[3]
            System.arraycopy(output, 0, chars, diff, array[3])
            System.arraycopy(output, array[3], chars, 0, diff)
        }
        // Reversal runs after the rotation; swapping these two steps would give a different
        // string.
        if (reversed) {
              var output = CharArray(array[1])
            for (i in 0 until array[1]) {
                output[i] = chars[array[1] - 1 - i]
            }

            chars = output
        }

        // Subtracts array[2] from every character code; for example, 100 with array[2] = 3 becomes
        // 97.
        if (array[2] > 0) {
            var offset = 0
            while (offset < array[1]) {
                chars[offset] = (chars[offset].code - array[2]).toChar()
                offset++
             }
        }


       return String(chars)
        }
    }

}
