/*
 * Manages DRM crypto sessions. It opens a session and hands out one key request at a time,
 * installs the matching key response, and then encrypts, decrypts, signs and verifies through a
 * crypto object cached per session id. Entries that hold keys sit in two lists capped at two each,
 * and a shared counter tracks opens and closes. Suspending closes every cached session and drops
 * the context while keeping the entries' key sets; resuming, or any later getSession call,
 * rebuilds the context and restores those keys. When a MediaDrmResetException gets through the
 * util check, the context is rebuilt and the encrypt, decrypt, sign and verify calls retry once.
 */
package com.netflix.mediaclient.service.configuration.c;

import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.util.DrmSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CryptoSessionManager implements com.netflix.mediaclient.b.e.values.values_2, com.netflix.mediaclient.service.configuration.c.valueOf {
   /**
    * Returned by the byte-array crypto calls in place of null, so a failure reaches callers as a
    * zero-length array.
    */
   private static final byte[] EMPTY = new byte[0];
   /**
    * Cap applied by trimSessions to each list; older entries beyond it get their sessions closed.
    */
   private static final int MAX_LOGGED_SESSIONS = 2;
   /**
    * Incremented on every session open and decremented on every close that does not throw; set
    * back to zero when the context is rebuilt.
    */
   private AtomicInteger pendingCount = new AtomicInteger();
   /**
    * Entries whose keys getSession restored, capped by trimSessions; guarded by locking the list
    * itself.
    */
   private final List<DrmSession> sessionsInUse = new ArrayList<>();
   /**
    * Entries that received a key response in valueOf(request, response), capped the same way;
    * guarded by locking the list itself.
    */
   private final List<DrmSession> sessionsPending = new ArrayList<>();
   /**
    * Array keys are compared by identity in a HashMap, so a lookup hits only with the same array
    * stored in the entry's sessionId; the reclaim handler therefore scans with Arrays.equals.
    */
   private final Map<byte[], SessionEntry> keyCache = Collections.synchronizedMap(new HashMap<>());
   protected NoConnectionError errorHandler;
   protected final com.netflix.mediaclient.service.configuration.c.AuthFailureError errorReporter;
   protected com.netflix.mediaclient.service.configuration.c.valueOf.AuthFailureError callback;
   private ConfigurationAgent configAgent;
   /**
    * Holds the suspend phase (notSuspended, suspended, inRestoration) and the list of entries
    * saved at suspend for later restore.
    */
   private Request restoreState;
   protected com.netflix.mediaclient.b.e.values cryptoContext;
   /**
    * The single outstanding key request; valueOf(request, response) accepts only this exact object
    * and then clears it.
    */
   private com.netflix.msl.JSONException pendingRequest;

   /**
    * A null callback is rejected before any field is set. The context is built from the subclass
    * UUID and then registered with this object, which receives its events through
    * AuthFailureError(drm, sessionId, event, extra, data). The initialize hook runs during
    * construction, before any subclass field initializers have run.
    */
   public CryptoSessionManager(NoConnectionError errorHandler, ConfigurationAgent configAgent, com.netflix.mediaclient.service.configuration.c.valueOf.AuthFailureError callback, com.netflix.mediaclient.service.configuration.c.AuthFailureError errorReporter, com.netflix.mediaclient.android.app.ForegroundTracker component) throws UnsupportedSchemeException {
      if(callback == null) {
         throw new IllegalArgumentException("Calllback is null!");
      } else {
         this.errorHandler = errorHandler;
         this.errorReporter = errorReporter;
         this.callback = callback;
         this.configAgent = configAgent;
         this.restoreState = new Request(component);
         this.cryptoContext = com.netflix.mediaclient.b.valueOf.AuthFailureError(this.getCryptoSchemeUuid());
         this.cryptoContext.AuthFailureError(this);
         this.initialize();
         this.pendingCount.set(0);
         this.sessionsInUse.clear();
         this.sessionsPending.clear();
      }
   }

   /**
    * Tolerates a null entry. For an entry that has both an id and keys, it first makes a context
    * call on the id and ignores any failure, then releases the session.
    */
   public final void NetworkError(DrmSession entry) {
      if(entry != null && this.cryptoContext != null && entry.sessionId != null && entry.keySet != null) {
         try {
            this.cryptoContext.JSONException(entry.sessionId);
         } catch (Exception e) {
            ;
         }
      }

      this.releaseSession(entry);
   }

   /**
    * Any close failure is swallowed, but the entry still loses its id and key set and leaves both
    * lists. Without a key set, getSession cannot restore it later. An entry with no id is left
    * untouched.
    */
   private void releaseSession(DrmSession entry) {
      if(entry != null && this.cryptoContext != null && entry.sessionId != null) {
         byte[] sessionId = entry.sessionId;

         try {
            this.cryptoContext.valueOf(sessionId);
            this.pendingCount.decrementAndGet();
            this.keyCache.remove(sessionId);
         } catch (Throwable t) {
            ;
         }

         entry.sessionId = null;
         entry.keySet = null;
         this.removeFromLists(entry);
      }
   }

   /**
    * Synchronized on this manager. It recreates the context if suspend dropped it, restores keys
    * when the entry has a key set but no id, and returns the crypto object cached for the id,
    * creating it on first use. It returns null for a null entry, a failed restore, or an entry
    * with no id.
    */
   private synchronized com.netflix.mediaclient.b.e.values.AuthFailureError getSession(DrmSession entry) {
      if(entry == null) {
         return null;
      } else {
         boolean contextReady = true;
         // A null context here means suspend ran; the context is rebuilt the same way as in the
         // constructor.
         if(this.cryptoContext == null) {
            try {
               this.cryptoContext = com.netflix.mediaclient.b.valueOf.AuthFailureError(this.getCryptoSchemeUuid());
               this.cryptoContext.AuthFailureError(this);
               this.initialize();
            } catch (UnsupportedSchemeException e) {
               StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_RECOVERY_FROM_SUSPEND_UNABLE_TO_CREATE_DRM;
               this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, e);
               // With no context, the restore step below is skipped.
               contextReady = false;
            }
         }

         // restore the keys of a session that was closed while suspended
         if(contextReady && entry.sessionId == null && entry.keySet != null) {
            try {
               // The new id is counted before the keys are loaded, so a failed load is balanced by
               // the decrement in releaseSession.
               entry.sessionId = this.cryptoContext.AuthFailureError();
               this.pendingCount.incrementAndGet();
               this.cryptoContext.NetworkError(entry.sessionId, entry.keySet.valueOf());
            } catch (Throwable t) {
               StatusCode code;
               // The code records the phase at failure. For example, a failure during resume
               // (inRestoration) reports SUSPENDED_KEYS_RESTORE_FAILED, and a lazy restore while
               // still suspended reports IN_RECOVERY_FROM_SUSPEND_KEYS_RESTORE_FAILED.
               if(this.restoreState.AuthFailureError() == Request.values.notSuspended) {
                  code = StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED;
               } else if(this.restoreState.AuthFailureError() == Request.values.inRestoration) {
                  code = StatusCode.DRM_FAILURE_MEDIADRM_SUSPENDED_KEYS_RESTORE_FAILED;
               } else {
                  code = StatusCode.DRM_FAILURE_MEDIADRM_IN_RECOVERY_FROM_SUSPEND_KEYS_RESTORE_FAILED;
               }

               try {
                  // Release clears the key set, so later calls return null instead of retrying the
                  // restore.
                  this.releaseSession(entry);
               } catch (Throwable ignored) {
                  ;
               }

               this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, t);
               return null;
            }

            // Any successful restore ends the suspended phase, even one triggered by an ordinary
            // crypto call.
            this.restoreState.valueOf(Request.values.notSuspended);
            // Example: with A and B already in use, adding C closes A's session and clears A's id.
            // A keeps its key set, so using A again restores it.
            this.trimSessions(entry, this.sessionsInUse);
         }

         byte[] sessionId = entry.sessionId;
         if(sessionId == null) {
            return null;
         } else {
            // Locking the map makes the lookup and the insert one step, so two threads cannot each
            // create a crypto object for the same id.
            synchronized(this.keyCache) {
               CryptoSessionManager.SessionEntry cached = this.keyCache.get(sessionId);
               if(cached == null || cached.session == null) {
                  // The algorithm names passed here are the CBC cipher without padding and
                  // HMAC-SHA256; the chunking and padding in encryptInternal rely on this.
                  com.netflix.mediaclient.b.e.values.AuthFailureError session = this.cryptoContext.JSONException(sessionId, "AES/CBC/NoPadding", "HmacSHA256");
                  cached = new CryptoSessionManager.SessionEntry(session, entry);
                  this.keyCache.put(sessionId, cached);
               }

               return cached.session;
            }
         }
      }
   }

   /**
    * Decrypts through the entry's session and always returns non-null. On a reset that
    * AuthFailureError(Throwable) recovers, clearing the id makes getSession restore keys into the
    * new context, and the call runs once more.
    */
   public final byte[] NetworkError(DrmSession entry, com.netflix.mediaclient.util.NoConnectionError keySet, byte[] input, byte[] iv) {
      byte[] result;
      try {
         result = this.decryptInternal(entry, keySet, input, iv);
         return result == null?EMPTY:result;
      } catch (Throwable t) {
         if(!this.AuthFailureError(t)) {
            result = EMPTY;
            return result == null?EMPTY:result;
         } else {
            entry.sessionId = null;

            try {
               result = this.decryptInternal(entry, keySet, input, iv);
               return result == null?EMPTY:result;
            } catch (Throwable retryFailure) {
               // A second reset is reported, but not recovered again.
               if(com.netflix.mediaclient.util.NetworkError.ParseError() && retryFailure instanceof MediaDrmResetException) {
                  StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_RESET;
                  this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, retryFailure);
               }

               result = EMPTY;
               return result == null?EMPTY:result;
            }
         }
      }
   }

   /**
    * The keySet argument, not entry.keySet, is passed to the crypto object as the key for this
    * operation. A missing session or key gives null, which the caller maps to EMPTY.
    */
   private byte[] decryptInternal(DrmSession entry, com.netflix.mediaclient.util.NoConnectionError keySet, byte[] input, byte[] iv) {
      com.netflix.mediaclient.b.e.values.AuthFailureError session = this.getSession(entry);
      if(session == null) {
         return null;
      } else {
         byte[] result;
         if(keySet == null) {
            result = null;
            return result;
         } else {
            try {
               byte[] decrypted = session.valueOf(keySet.valueOf(), input, iv);
               if(decrypted == null || decrypted.length <= 0) {
                  // An empty result is thrown so that the catch below reports it as a decrypt
                  // failure.
                  throw new IllegalArgumentException("Input array is null or 0!");
               }

               // the last byte gives the number of padding bytes to strip
               int padding = decrypted[decrypted.length - 1];
               // Example: a 32-byte output ending in 4 gives a 28-byte result. A last byte outside
               // 0 to length makes the allocation or the copy throw, which is reported below as a
               // decrypt failure.
               int length = decrypted.length - padding;
               result = new byte[length];

               for(int i = 0; i < length; ++i) {
                  result[i] = decrypted[i];
               }

               return result;
            } catch (Throwable t) {
               // Resets are rethrown so the public wrapper can rebuild and retry. Every other
               // error is reported here and becomes null.
               if(com.netflix.mediaclient.util.NetworkError.ParseError() && t instanceof MediaDrmResetException) {
                  throw (MediaDrmResetException)t;
               }

               StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_DECRYPT;
               this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, t);
               return null;
            }
         }
      }
   }

   /**
    * Encrypts with the same once-only retry on reset as decrypt, and returns EMPTY on failure.
    */
   public final byte[] values(DrmSession entry, com.netflix.mediaclient.util.NoConnectionError keySet, byte[] input, byte[] iv) {
      byte[] result;
      try {
         result = this.encryptInternal(entry, keySet, input, iv);
         return result == null?EMPTY:result;
      } catch (Throwable t) {
         if(!this.AuthFailureError(t)) {
            result = EMPTY;
            return result == null?EMPTY:result;
         } else {
            entry.sessionId = null;

            try {
               result = this.encryptInternal(entry, keySet, input, iv);
               return result == null?EMPTY:result;
            } catch (Throwable retryFailure) {
               if(com.netflix.mediaclient.util.NetworkError.ParseError() && retryFailure instanceof MediaDrmResetException) {
                  StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_RESET;
                  this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, retryFailure);
               }

               result = EMPTY;
               return result == null?EMPTY:result;
            }
         }
      }
   }

   // recreates the DRM after a MediaDrmResetException; true means the caller may retry
   protected final boolean AuthFailureError(Throwable error) {
      if(!com.netflix.mediaclient.util.NetworkError.ParseError()) {
         return false;
      } else if(!(error instanceof MediaDrmResetException)) {
         return false;
      } else {
         // The old context may already be dead, so any failure to close it is ignored.
         try {
            this.cryptoContext.NetworkError();
         } catch (Throwable t) {
            ;
         }

         try {
            this.cryptoContext = com.netflix.mediaclient.b.valueOf.AuthFailureError(this.getCryptoSchemeUuid());
            this.cryptoContext.AuthFailureError(this);
            this.initialize();
         } catch (Throwable t) {
            // If the rebuild fails, the caller does not retry and returns its failure value.
            return false;
         }

         // Sessions died with the old context, so the counter and both lists are reset. The key
         // cache is left as is; callers clear the entry's id, so the next lookup uses a freshly
         // opened id.
         this.pendingCount.set(0);
         this.sessionsInUse.clear();
         this.sessionsPending.clear();
         return true;
      }
   }

   /**
    * Used by the sign and verify retry paths: it reports a reset only when the util check allows
    * it, and returns whether it did.
    */
   private boolean reportReset(Throwable error) {
      if(com.netflix.mediaclient.util.NetworkError.ParseError() && error instanceof MediaDrmResetException) {
         StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_RESET;
         this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, error);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Inputs up to 16384 bytes are passed through util values.values and encrypted in one call.
    * Larger inputs go in 16384-byte chunks. Each chunk is a multiple of 16 bytes, and its last
    * cipher block is the next chunk's IV, so the CBC chain continues as if done in one pass.
    */
   private byte[] encryptInternal(DrmSession entry, com.netflix.mediaclient.util.NoConnectionError keySet, byte[] input, byte[] iv) {
      com.netflix.mediaclient.b.e.values.AuthFailureError session = this.getSession(entry);
      if(session == null) {
         return null;
      } else {
         byte[] result;
         if(keySet == null) {
            result = null;
            return result;
         } else {
            try {
               int length = input.length;
               if(length > 16384) {
                  // encrypt in 16384-byte chunks, the last 16 bytes of each encrypted chunk chain into the next one
                  result = new byte[16 - length % 16 + length];
                  int offset = 0;

                  while(true) {
                     int end = offset + 16384;
                     byte[] chunk = Arrays.copyOfRange(input, offset, end);
                     byte[] encrypted = session.AuthFailureError(keySet.valueOf(), chunk, iv);
                     // The final 16 bytes of the encrypted chunk become the IV for the next chunk.
                     byte[] nextIv = Arrays.copyOfRange(encrypted, 16368, 16384);
                     System.arraycopy(encrypted, 0, result, offset, 16384);
                     int remaining = length - end;
                     // Example for 40000 bytes: the first pass leaves 23616, so the loop runs
                     // again. The second leaves 7232, which is sent through util values.values and
                     // encrypted at offset 32768 with the chained IV.
                     if(remaining <= 16384) {
                        if(remaining > 0) {
                           byte[] padded = com.netflix.mediaclient.util.values.values(Arrays.copyOfRange(input, end, length));
                           byte[] last = session.AuthFailureError(keySet.valueOf(), padded, nextIv);
                           System.arraycopy(last, 0, result, end, last.length);
                        }
                        break;
                     }

                     offset = end;
                     iv = nextIv;
                  }
               } else {
                  byte[] padded = com.netflix.mediaclient.util.values.values(input);
                  result = session.AuthFailureError(keySet.valueOf(), padded, iv);
               }

               int resultLength = result.length;
               // When the util check is false, output shorter than a non-empty input is reported
               // with the reset status code and no cause.
               if(!com.netflix.mediaclient.util.NetworkError.ParseError() && length > 0 && resultLength < length) {
                  this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, StatusCode.DRM_FAILURE_MEDIADRM_RESET, (Throwable)null);
               }

               return result;
            } catch (Throwable t) {
               // As in decrypt, resets propagate for the retry, and other errors are reported and
               // become null.
               if(com.netflix.mediaclient.util.NetworkError.ParseError() && t instanceof MediaDrmResetException) {
                  throw (MediaDrmResetException)t;
               }

               StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_ENCRYPT;
               this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, t);
               return null;
            }
         }
      }
   }

   /**
    * Signs the message with the entry's session and returns EMPTY on any failure. On a recoverable
    * reset it clears the id and tries once more.
    */
   public final byte[] AuthFailureError(DrmSession entry, com.netflix.mediaclient.util.NoConnectionError keySet, byte[] message) {
      byte[] signature;
      try {
         com.netflix.mediaclient.b.e.values.AuthFailureError session = this.getSession(entry);
         signature = null;
         if(session != null) {
            signature = null;
            if(keySet != null) {
               signature = session.values(keySet.valueOf(), message);
               return signature == null?EMPTY:signature;
            }
         }
      } catch (Throwable t) {
         if(!this.AuthFailureError(t)) {
            signature = EMPTY;
            return signature == null?EMPTY:signature;
         }

         entry.sessionId = null;

         try {
            com.netflix.mediaclient.b.e.values.AuthFailureError retrySession = this.getSession(entry);
            signature = null;
            if(retrySession != null) {
               signature = null;
               if(keySet != null) {
                  signature = retrySession.values(keySet.valueOf(), message);
                  return signature == null?EMPTY:signature;
               }
            }
         } catch (Throwable retryFailure) {
            if(!this.reportReset(retryFailure)) {
               signature = EMPTY;
               return signature == null?EMPTY:signature;
            }
         }

         // Reached when the retry found no session or key, or when reportReset reported a reset;
         // both end in EMPTY.
         signature = null;
      }

      return signature == null?EMPTY:signature;
   }

   /**
    * Verifies the signature through the entry's session. A missing session or key, or an error,
    * gives false. A recoverable reset leads to one retry.
    */
   public final boolean JSONException(DrmSession entry, com.netflix.mediaclient.util.NoConnectionError keySet, byte[] message, byte[] signature) {
      boolean verified = false;

      boolean result;
      try {
         com.netflix.mediaclient.b.e.values.AuthFailureError session = this.getSession(entry);
         result = false;
         if(session != null) {
            result = false;
            if(keySet != null) {
               verified = session.NetworkError(keySet.valueOf(), message, signature);
               result = verified;
            }
         }
      } catch (Throwable t) {
         boolean fallback = verified;
         if(!this.AuthFailureError(t)) {
            return fallback;
         } else {
            entry.sessionId = null;

            try {
               com.netflix.mediaclient.b.e.values.AuthFailureError retrySession = this.getSession(entry);
               fallback = verified;
               if(retrySession == null) {
                  return fallback;
               }

               fallback = verified;
               if(keySet == null) {
                  return fallback;
               }

               verified = retrySession.NetworkError(keySet.valueOf(), message, signature);
            } catch (Throwable retryFailure) {
               fallback = verified;
               if(!this.reportReset(retryFailure)) {
                  return fallback;
               }

               return verified;
            }

            return verified;
         }
      }

      return result;
   }

   /**
    * Context event listener. Only the reclaim event is acted on; every other code falls through
    * and does nothing.
    */
   public void AuthFailureError(com.netflix.mediaclient.b.e.values drm, byte[] sessionId, int event, int extra, byte[] data) {
      switch(event) {
      case 1:
      case 2:
      case 3:
      case 4:
      default:
         break;
      // MediaDrm.EVENT_SESSION_RECLAIMED
      case 5:
         try {
            // The reclaimed session is closed here so the counter stays balanced, even though the
            // platform already took it.
            this.cryptoContext.valueOf(sessionId);
            this.pendingCount.decrementAndGet();
         } catch (Throwable t) {
            ;
         }

         synchronized(this.keyCache) {
            Iterator<byte[]> keys = this.keyCache.keySet().iterator();
            while(keys.hasNext()) {
               // The received id may be a different array from the stored key, so entries are
               // matched by content.
               if(Arrays.equals(keys.next(), sessionId)) {
                  keys.remove();
               }
            }
         }

         // Removes the entry from the in-use list or, failing that, the pending list. The entry
         // keeps its id and key set.
         DrmSession entry = findSession(sessionId, this.sessionsInUse);
         if(entry == null) {
            findSession(sessionId, this.sessionsPending);
         }

         // Tells the owner a session was lost.
         this.callback.valueOf();
      }

   }

   /**
    * Installs a key response for the request values() handed out. Any other request throws. The
    * pending slot is cleared before the response is applied, so even a failed response lets
    * values() open a new session. On success it returns the entry with its new key set; on failure
    * it returns null.
    */
   public final synchronized DrmSession valueOf(com.netflix.msl.a.Request request, byte[] response) {
      boolean isOriginal = request instanceof com.netflix.msl.JSONException;
      if(!isOriginal) {
         StringBuilder message = (new StringBuilder()).append("Not original request! But: ");
         throw new IllegalStateException(message.append(request).toString());
      } else {
         com.netflix.msl.JSONException keyRequest = (com.netflix.msl.JSONException)request;
         if(this.pendingRequest != keyRequest) {
            StringBuilder message = (new StringBuilder()).append("Not original request! Instead of: ").append(this.pendingRequest).append(", we got: ");
            throw new IllegalStateException(message.append(request).toString());
         } else {
            this.pendingRequest = null;
            DrmSession entry = keyRequest.valueOf();
            if(entry == null) {
               throw new IllegalArgumentException("updateKeyResponse:: pending crypto session can NOT be null!");
            } else {
               if(keyRequest.JSONException() != null) {
                  keyRequest.JSONException().equals(keyRequest.valueOf().keyRequestData);
               }

               // A suspend leaves no context, so the manager is resumed first to recreate one.
               if(this.restoreState.AuthFailureError() == Request.values.suspended) {
                  this.NetworkError();
               }

               byte[] keySetId = null;

               try {
                  keySetId = this.cryptoContext.AuthFailureError(entry.sessionId, response);
                  // A session with keys joins the pending list, which may close the oldest pending
                  // session.
                  this.trimSessions(entry, this.sessionsPending);
               } catch (Throwable t) {
                  // Failure releases the session and clears the key set, so the method returns
                  // null.
                  this.releaseSession(entry);
                  StatusCode code = StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE;
                  this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, t);
               }

               if(keySetId == null) {
                  return null;
               } else {
                  entry.keySet = new com.netflix.mediaclient.util.NoConnectionError(keySetId);
                  return entry;
               }
            }
         }
      }
   }

   /**
    * Reuses the outstanding request while it still carries key request data. Otherwise it opens a
    * new session and makes that request the pending one, replacing any request that had no data.
    */
   public final synchronized com.netflix.msl.a.Request values() {
      if(this.pendingRequest != null) {
         DrmSession pending = this.pendingRequest.valueOf();
         if(pending.keyRequestData != null && pending.keyRequestData.length > 0) {
            return this.pendingRequest;
         }
      }

      DrmSession entry = this.openCryptoSession();
      if(entry == null) {
         throw new IllegalStateException("Crypto session can not be null after ");
      } else {
         com.netflix.msl.JSONException keyRequest = new com.netflix.msl.JSONException(entry);
         this.pendingRequest = keyRequest;
         return this.pendingRequest;
      }
   }

   /**
    * Opens a session and builds its key request using values_3, an XML content type and no extra
    * parameters. The entry is returned even on failure, with no id or data. That empty data then
    * makes the next values() call open a fresh session.
    */
   private DrmSession openCryptoSession() {
      DrmSession logEntry = null;

      try {
         logEntry = new DrmSession();
         logEntry.sessionId = this.cryptoContext.AuthFailureError();
         this.pendingCount.incrementAndGet();
         logEntry.keyRequestData = this.cryptoContext.valueOf(logEntry.sessionId, values_3, "application/xml", new HashMap<String, String>()).JSONException();
         if(logEntry.keyRequestData == null || logEntry.keyRequestData.length <= 0) {
            // A request without data is useless, so the session is closed at once.
            this.releaseSession(logEntry);
         }

         Integer.valueOf(this.pendingCount.get());
         return logEntry;
      } catch (Throwable t) {
         StatusCode code;
         // If the reset was recovered, the open and request are attempted once more on the new
         // context.
         if(this.AuthFailureError(t)) {
            try {
               logEntry.sessionId = this.cryptoContext.AuthFailureError();
               this.pendingCount.incrementAndGet();
               logEntry.keyRequestData = this.cryptoContext.valueOf(logEntry.sessionId, values_3, "application/xml", new HashMap<String, String>()).JSONException();
               if(logEntry.keyRequestData == null || logEntry.keyRequestData.length <= 0) {
                  this.releaseSession(logEntry);
               }

               // A null code marks the retry as successful, so nothing is reported.
               code = null;
            } catch (Throwable retryFailure) {
               code = StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST;
            }
         } else {
            code = StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST;
         }

         if(code == StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST) {
            this.releaseSession(logEntry);
            this.errorReporter.values(com.netflix.mediaclient.service.error.a.values.msl, code, t);
         }

         return logEntry;
      }
   }

   /**
    * Restores a session from a saved key set, depending on the configured mode. A failed open or
    * restore throws to the caller instead of being reported.
    */
   public final DrmSession values(com.netflix.mediaclient.util.NoConnectionError keySet) throws ResourceBusyException, NotProvisionedException {
      DrmSession entry = new DrmSession();
      entry.keySet = keySet;
      byte[] keyRequestData;
      switch(this.configAgent.logW()) {
      case DELAYED:
         // Delayed mode opens nothing. The entry has keys but no id, so the first getSession
         // restores them.
         keySet = entry.keySet;
         return entry;
      case ON_LOAD:
         keyRequestData = this.cryptoContext.AuthFailureError();
         entry.sessionId = keyRequestData;
         this.pendingCount.incrementAndGet();
         boolean loaded = false;
         try {
            this.cryptoContext.NetworkError(entry.sessionId, entry.keySet.valueOf());
            loaded = true;
         } finally {
            if(!loaded) {
               // If the restore throws, the session is released, which also clears the entry's key
               // set; the exception still propagates.
               this.releaseSession(entry);
            }
         }
         keySet = entry.keySet;
         return entry;
      case DELAYED_VERIFY:
         keyRequestData = this.cryptoContext.AuthFailureError();
         try {
            // The keys are loaded into a temporary session only to check them; the session is
            // closed even on failure. The entry is returned without an id and is restored lazily.
            this.cryptoContext.NetworkError(keyRequestData, entry.keySet.valueOf());
         } finally {
            this.cryptoContext.valueOf(keyRequestData);
         }
         keySet = entry.keySet;
         return entry;
      default:
         throw new IllegalStateException("doRestoreCryptoSession: uknown state " + this.configAgent.logW());
      }
   }

   /**
    * Keeps the last {@link CryptoSessionManager#MAX_LOGGED_SESSIONS} {@link DrmSession} entries and closes the rest of the crypto keys.
    *
    * @param entry The crypto session entry to add/keep.
    * @param entries The list in which the entry should live in.
    */
   private void trimSessions(DrmSession entry, List<DrmSession> entries) {
      synchronized(entries) {
         entries.add(entry);

         // if number of the sessions exceeds the max, remove the first and close the session
         int i = entries.size() - MAX_LOGGED_SESSIONS;
         for (int cnt = 0; cnt < i; cnt++) {
            entry = entries.remove(0);
            if (entry != null && entry.sessionId != null) {
               byte[] session = entry.sessionId;
               try {
                  this.cryptoContext.valueOf(session);
                  this.pendingCount.decrementAndGet();
                  this.keyCache.remove(session);
               } catch (Throwable t) {
                  ;
               }

               entry.sessionId = null;
            }
         }
      }
   }

   /**
    * Each list is locked separately, matching how trimSessions and findSession lock them.
    */
   private void removeFromLists(DrmSession entry) {
      if(entry != null) {
         synchronized(this.sessionsInUse) {
            this.sessionsInUse.remove(entry);
         }

         synchronized(this.sessionsPending) {
            this.sessionsPending.remove(entry);
         }
      }
   }

   /**
    * Returns and removes the first entry whose id matches by content, or null when none does.
    */
   private static DrmSession findSession(byte[] session, List<DrmSession> entries) {
      synchronized(entries) {
         Iterator<DrmSession> cnt = entries.iterator();

         DrmSession entry;
         do {
            if(!cnt.hasNext()) {
               entry = null;
               break;
            }

            entry = cnt.next();
         } while(!Arrays.equals(session, entry.sessionId));

         if(entry != null) {
            entries.remove(entry);
         }

         return entry;
      }
   }

   /**
    * Suspends the manager. It saves every cached entry for restore, closes each session, and drops
    * the context. Unlike releaseSession, it keeps each key set, so resume or getSession can reload
    * the keys.
    */
   public final synchronized void JSONException() {
      this.restoreState.valueOf(Request.values.suspended);
      ArrayList inUseSessions = new ArrayList();
      Iterator iterator;
      synchronized(this.keyCache) {
         iterator = this.keyCache.values().iterator();

         while(iterator.hasNext()) {
            CryptoSessionManager.SessionEntry cached = (CryptoSessionManager.SessionEntry)iterator.next();
            this.restoreState.NetworkError().add(cached.logEntry);
            // The snapshot lets sessions be removed from the cache without changing the map while
            // it is being iterated.
            inUseSessions.add(cached.logEntry);
         }
      }

      iterator = inUseSessions.iterator();

      while(iterator.hasNext()) {
         DrmSession entry = (DrmSession)iterator.next();
         byte[] sessionId = entry.sessionId;
         // Entries already without an id have no session to close, but they stay saved for
         // restore.
         if(sessionId != null) {
            entry.sessionId = null;

            try {
               this.cryptoContext.valueOf(sessionId);
               this.pendingCount.decrementAndGet();
               this.keyCache.remove(sessionId);
            } catch (Throwable t) {
               ;
            }

            this.removeFromLists(entry);
         }
      }

      inUseSessions.clear();
      if(this.cryptoContext != null) {
         // The context is closed and set to null; getSession later sees the null and rebuilds it.
         this.cryptoContext.NetworkError();
         this.cryptoContext = null;
      }

   }

   /**
    * Resumes after a suspend; it does nothing when not suspended. The inRestoration phase lets
    * restore failures be reported with the suspend-specific code.
    */
   public final synchronized void NetworkError() {
      if(this.restoreState.AuthFailureError() != Request.values.notSuspended) {
         this.restoreState.valueOf(Request.values.inRestoration);
         List sessions = this.restoreState.NetworkError();
         int count = sessions.size();
         Iterator iterator = sessions.iterator();

         while(iterator.hasNext()) {
            DrmSession entry = (DrmSession)iterator.next();
            // The first successful restore in getSession resets the phase to notSuspended, so
            // failures on later entries in this loop use the plain restore code.
            this.getSession(entry);
         }

         // Saved entries are dropped whether or not they were restored. Entries that failed lost
         // their key set when they were released.
         this.restoreState.NetworkError().clear();
         this.restoreState.valueOf(Request.values.notSuspended);
      }

   }

   /**
    * Subclass hook run after each context creation: in the constructor, in the lazy rebuild in
    * getSession, and in the reset rebuild.
    */
   protected abstract void initialize();

   /**
    * The scheme UUID every context is created from.
    */
   protected abstract UUID getCryptoSchemeUuid();

   /**
    * Pairs a cached crypto object with its entry, so suspend can find the entries to save and
    * close.
    */
   protected class SessionEntry {
      com.netflix.mediaclient.b.e.values.AuthFailureError session;
      com.netflix.mediaclient.util.DrmSession logEntry;

      public SessionEntry(com.netflix.mediaclient.b.e.values.AuthFailureError session, DrmSession logEntry) {
         this.session = session;
         this.logEntry = logEntry;
      }
   }

}
