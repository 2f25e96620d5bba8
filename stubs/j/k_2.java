package j;

/** Stand-in (stubs/) for AndroidX AppCompat's activity, under the name this code was built against. */
public class k_2 extends android.app.Activity {
}
