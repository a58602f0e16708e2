// Stand-in: an empty class for the type argument that six Api classes give ResultCallback;
// no served package holds android.support.annotation.a_2.
package android.support.annotation;

public class a_2 {
}
