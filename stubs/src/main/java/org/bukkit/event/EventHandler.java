/* Stand-in of the Minecraft server's API: marks a listener's method that handles an event, and
 * whether it skips cancelled events. */
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	boolean ignoreCancelled() default false;
}
