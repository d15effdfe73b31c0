/*
 * Declares HandlerControl, an empty class with no members.
 */
package caldalin.caldalin.game;

public class HandlerControl {
}
