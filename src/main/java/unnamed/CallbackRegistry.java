/*
 * Process-wide static slots for a result callback and three marker types; every field starts null
 * and is shared by all callers.
 */
package unnamed;

public final class CallbackRegistry {
   public static TaskMarker taskMarker;
   public static ListenerMarker listener;
   public static ResultCallback resultCallback;
   public static ConfigMarker marker;

   public interface ConfigMarker {
   }

   public interface ResultCallback {
      void onResult(PageResult resultVO);
   }

   public interface ListenerMarker {
   }

   public interface TaskMarker {
   }
}
