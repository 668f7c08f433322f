// Stand-in for the crash reporter's kit base class: plain replacement, not the real library.
package a.a.a.a;

public abstract class p {
}
