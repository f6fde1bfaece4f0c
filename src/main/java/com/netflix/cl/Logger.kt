package com.netflix.cl

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.Session
import org.json.JSONArray
import org.json.JSONObject

/**
 * Consolidated logging: events are turned into JSON on the calling thread, stamped with the
 * contexts in force and handed to the [Sink] given to [start]. Events logged before that wait and
 * are handed over when the sink arrives.
 */
object Logger {
    /** Receives every logged event; the logging agent registers one through [start]. */
    interface Sink {
        fun onEvent(event: JSONObject)

        fun flush()
    }

    private val contexts = LinkedHashMap<Class<out CLContext>, CLContext>()
    private val waiting = ArrayList<JSONObject>()
    private var sink: Sink? = null
    private var nextId = 1L

    @JvmStatic
    fun start(sink: Sink) {
        val pending: List<JSONObject>
        synchronized(this) {
            this.sink = sink
            pending = ArrayList(waiting)
            waiting.clear()
        }
        pending.forEach(sink::onEvent)
    }

    /** A context replaces the one of the same class. */
    @JvmStatic
    fun addContext(context: CLContext) {
        synchronized(this) { contexts[context.javaClass] = context }
    }

    @JvmStatic
    fun removeExclusiveContext(contextClass: Class<out CLContext>) {
        synchronized(this) { contexts.remove(contextClass) }
    }

    /** Logs the start of a session and returns its id. */
    @JvmStatic
    fun startSession(session: Session): Long {
        val id = synchronized(this) { nextId++ }
        session.id = id
        logEvent(session)
        return id
    }

    @JvmStatic
    fun logEvent(event: Event) {
        val json = event.toJSONObject()
        val target: Sink?
        synchronized(this) {
            json.put("sequence", nextId++)
            json.put("time", System.currentTimeMillis())
            val array = JSONArray()
            contexts.values.forEach { array.put(it.toJSONObject()) }
            json.put("contexts", array)
            target = sink
            if (target == null) {
                waiting.add(json)
            }
        }
        target?.onEvent(json)
    }

    @JvmStatic
    fun flush() {
        synchronized(this) { sink }?.flush()
    }
}
