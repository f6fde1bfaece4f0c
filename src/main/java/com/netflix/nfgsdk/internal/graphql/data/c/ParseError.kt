/*
 * Builds, once at class load, the compiled selection tree that Apollo uses to read the result of a
 * delete-slot operation, and hands it out through NetworkError(). The root field
 * ngpProgress_deleteSlot takes one object argument. Its name is produced at load time by decode(),
 * and its value binds slotClientId and currentSnapshotId to the slotName and snapShotId variables.
 * The outcome is read by __typename, then either a conflict branch carrying the current snapshot
 * or a success branch carrying slot and snapshot IDs.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_DeleteSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.b.NGPProgress_Snapshot

public object ParseError {
  // Control-flow counters; they do not affect the returned selections.
  private var flowCounter: Int = 0
  private var flowState: Int = 1

  // Key values mixed into every character produced by decode().
  private var keyInt: Int = 0
  private var keyChar: Char = '\u0000'
  private var keyLong: Long = 0L

  /**
   * This block sits ahead of the property initializers, which run in declaration order, so keyInt,
   * keyChar and keyLong are set before decode() runs inside deleteSlotField's initializer.
   */
  init {
    initKeys()
  }

  private val snapshotSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPProgress_Snapshot",
	      possibleTypes = listOf("NGPProgress_Snapshot")
	  ).selections(
	      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.d.Request.valueOf()
	  ).build()
	  )

  private val currentSnapshotField: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "currentSnapshot",
	      type = NGPProgress_Snapshot.type
	  ).selections(
	      selections = snapshotSelections
	  ).build()
	  )

  private val slotFields: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "slotClientId",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
	  ).build(),
	  CompiledField.Builder(
	      name = "lastSnapshotId",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.IDType.type.notNull()
	  ).build()
	  )

  /**
   * A conflict result exposes currentSnapshot, whose shape comes from snapshotSelections, while a
   * success result exposes slotClientId and lastSnapshotId; __typename tells the parser which
   * fragment applies.
   */
  private val deleteSlotSelections: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "__typename",
	      type = com.netflix.nfgsdk.internal.graphql.data.b.StringScalar.type.notNull()
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPProgress_SlotConflictError",
	      possibleTypes = listOf("NGPProgress_SlotConflictError")
	  ).selections(
	      selections = currentSnapshotField
	  ).build(),
	  CompiledFragment.Builder(
	      typeCondition = "NGPProgress_DeleteSlotSuccess",
	      possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
	  ).selections(
	      selections = slotFields
	  ).build()
	  )

  private val deleteSlotField: List<CompiledSelection> =
      listOf(
	  CompiledField.Builder(
	      name = "ngpProgress_deleteSlot",
	      type = NGPProgress_DeleteSlotOutcome.type
	  ).arguments(
	      arguments = listOf<CompiledArgument>(
		  CompiledArgument(
		      name = decode(
			  ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3292).toChar(),
			  "",
			  "",
			  ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
			  ""
		      ).intern(),
		      value = mapOf(
			  "slotClientId" to CompiledVariable("slotName"),
			  "currentSnapshotId" to CompiledVariable("snapShotId")
		      )
		  )
		  )
	  ).selections(
	      selections = deleteSlotSelections
	  ).build()
	  )

  init {
    val step = flowCounter + 47
    flowState = step % 128
    val parity = step % 2
  }

  /**
   * Returns the same prebuilt list on every call; the arithmetic around it only moves flowCounter
   * and flowState within 0..127.
   */
  @JvmStatic
  public fun NetworkError(): List<CompiledSelection> {
    val step = flowState + 11
    flowCounter = step % 128
    val parity = step % 2
    val selections = deleteSlotField
    val nextStep = flowCounter + 3
    flowState = nextStep % 128
    val nextParity = nextStep % 2
    return selections
  }

  // Rebuilds an obfuscated string from the seed, the two state strings and the key values.
  private fun decode(seed: Char, state: String?, mix: String?, shift: Int, data: String?): String {
    val dataChars = data?.toCharArray()
    val mixChars = mix?.toCharArray()
    val stateChars = state?.toCharArray()
    // The loop index and per-step value live in NoConnectionError's fields, so the lock keeps two
    // calls from interleaving on them.
    return synchronized(com.a.c.NoConnectionError.AuthFailureError) {
      val stateCopy = stateChars!!.clone()
      val mixCopy = mixChars!!.clone()
      stateCopy[0] = (seed.code xor stateCopy[0].code).toChar()
      mixCopy[2] = (mixCopy[2].code + shift).toChar()
      val length = dataChars!!.size
      val output = CharArray(length)
      com.a.c.NoConnectionError.values = 0
      while (com.a.c.NoConnectionError.values < length) {
        // For position 0 the mix index is 2 and the updated index is 3; for position 1 they are 3
        // and 0, so the steps rotate through all four state slots.
        val mixIndex = (com.a.c.NoConnectionError.values + 2) % 4
        val stateIndex = (com.a.c.NoConnectionError.values + 3) % 4
        com.a.c.NoConnectionError.NetworkError =
            ((stateCopy[com.a.c.NoConnectionError.values % 4].code * 32718 + mixCopy[mixIndex].code) % 65535).toChar()
        // The quotient is stored as the carry in mixCopy before stateCopy at the same index is
        // overwritten, so it is computed from the old state value.
        mixCopy[stateIndex] = ((stateCopy[stateIndex].code * 32718 + mixCopy[mixIndex].code) / 65535).toChar()
        stateCopy[stateIndex] = com.a.c.NoConnectionError.NetworkError
        val position = com.a.c.NoConnectionError.values
        val encoded = dataChars[com.a.c.NoConnectionError.values]
        // Each output char is the new state char XORed with the data char and the three key
        // values, cut to 16 bits by toChar().
        output[position] = (stateCopy[stateIndex].code.toLong() xor encoded.code.toLong() xor keyLong xor
            keyInt.toLong() xor keyChar.code.toLong()).toInt().toChar()
        com.a.c.NoConnectionError.values++
      }
      String(output)
    }
  }

  private fun initKeys() {
    keyInt = 0
    keyChar = '\u5934'
    keyLong = 0L
  }
}
