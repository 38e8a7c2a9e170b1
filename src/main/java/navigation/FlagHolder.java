/*
 * Mutable holder for a single boolean, false until set, shared by reference.
 */
package navigation;

public final class FlagHolder {
    public boolean flag;
}
