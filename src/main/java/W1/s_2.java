/* A long that a lambda can change, as Kotlin's Ref.LongRef. */
package W1;

public final class s_2 {
    public long d;
}
