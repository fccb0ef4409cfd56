// Stand-in for the vite.rxbus library (DefaultObject), which no registry here serves.
package vite.rxbus;

/**
 * The event delivered when a post carries no object (RxJava streams take no null).
 */
public final class DefaultObject {
}
