// Stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class PluginManager {
  private record Handler(Method method, Listener listener, EventHandler settings) { }

  private final List<Handler> handlers = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      EventHandler settings = method.getAnnotation(EventHandler.class);
      if (settings != null) handlers.add(new Handler(method, listener, settings));
    }
    handlers.sort(Comparator.comparing(handler -> handler.settings().priority()));
  }

  public void callEvent(Event event) {
    for (Handler handler : handlers) {
      if (!handler.method().getParameterTypes()[0].isInstance(event)
          || handler.settings().ignoreCancelled() && event.isCancelled()) continue;
      try {
        handler.method().setAccessible(true);
        handler.method().invoke(handler.listener(), event);
      } catch (ReflectiveOperationException exception) {
        // Bukkit logs a handler's failure and goes on; this throws.
        throw new IllegalStateException(exception);
      }
    }
  }
}
