/*
 * Its static initializer creates one ThreadLocal when the class first loads.
 */
package navigation;

public final class ThreadLocalCache {
    static {
        new ThreadLocal();
    }
}
