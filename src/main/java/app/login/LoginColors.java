/*
 * Builds state-dependent text or tint colors for login screens from color resources. Each method
 * pairs state specs with colors by array position and wraps them in a ColorStateList.
 */
package app.login;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import app.login.res.Resources2;

public class LoginColors
{
  public static ColorStateList getLoginColorStateList(Resources resources)
  {
    // ColorStateList uses the first spec that matches the view's states, so pressed is checked
    // first; a pressed, enabled view gets white, not green.
    int [][] stateSpec = new int[3][];
    stateSpec[0] = new int[1];
    stateSpec[0][0] = android.R.attr.state_pressed;

    stateSpec[1] = new int[1];
    stateSpec[1][0] = android.R.attr.state_enabled;

    // An empty spec matches every state, so it must stay last as the fallback; here a disabled,
    // unpressed view gets mid-grey.
    stateSpec[2] = new int[0];

    int [] colors = new int[3];
    colors[0] = resources.getColor(Resources2.Color2.module_login_white);
    colors[1] = resources.getColor(Resources2.Color2.module_login_green);
    colors[2] = resources.getColor(Resources2.Color2.module_login_midgrey);
    return new ColorStateList(stateSpec, colors);
  }

  public static ColorStateList getLoginHomeColorStateList(Resources resources)
  {
    // Only two cases: pressed gives green, any other state gives white.
    int [][] stateSpec = new int[2][];
    stateSpec[0] = new int[1];
    stateSpec[0][0] = android.R.attr.state_pressed;

    stateSpec[1] = new int[0];

    int [] colors = new int[]{
        resources.getColor(Resources2.Color2.module_login_green),
        resources.getColor(Resources2.Color2.module_login_white)};
    return new ColorStateList(stateSpec, colors);
  }
}
