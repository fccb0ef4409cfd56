// Stand-in for q.rorbin:badgeview (its Badge interface, under the name the callers use), which no
// registry here serves.
package q.rorbin.badgeview;

import android.view.View;

/**
 * A number badge: every setter returns the badge so calls can be chained.
 */
public interface a_2 {

    /** Shows a number; 0 hides the badge, more than 99 shows "99+". */
    a_2 a(int number);

    /** Shows a text; an empty text hides the badge. */
    a_2 a(String text);

    /** Distance from the edges named by the gravity, in dp when isDp, else in px. */
    a_2 a(float offsetX, float offsetY, boolean isDp);

    /** Text size, in sp when isSp, else in px. */
    a_2 a(float size, boolean isSp);

    /** Corner of the target the badge sits in, as android.view.Gravity flags. */
    a_2 d(int gravity);

    /** Draws the badge over the given view. */
    a_2 a(View target);
}
