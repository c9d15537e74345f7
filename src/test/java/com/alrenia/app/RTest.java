/*
 * Robolectric tests check the generated resource ids against the packaged resources: the
 * manifest's label, icons and theme, that every id in each nested resource class resolves back to
 * its own type and name and loads, and that the splash theme takes its background from the splash
 * colour.
 */
package com.alrenia.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String t = type.getSimpleName();
      for (Field f : type.getFields()) {
        int id = f.getInt(null);
        // Style fields use underscores where resource names use dots, so Theme_App_SplashScreen
        // must resolve to Theme.App.SplashScreen.
        String name = t.equals("style") ? f.getName().replace('_', '.') : f.getName();
        assertEquals("com.alrenia.app:" + t + "/" + name, res.getResourceName(id));
        switch (t) {
          case "color": res.getColor(id, null); break;
          case "integer": res.getInteger(id); break;
          case "string": res.getString(id); break;
          case "drawable": case "mipmap": res.getDrawable(id, null); break;
          case "raw": rawOpens(id, f.getName()); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          // Any resource type without a case here fails the test, so a new type needs its own
          // loading check.
          default: throw new AssertionError(t);
        }
      }
    }
  }

  private void rawOpens(int id, String name) throws Exception {
    try (DataInputStream in = new DataInputStream(res.openRawResource(id))) {
      int head = in.readInt();
      // readInt reads the first four bytes big-endian, and TrueType files begin with 0x00010000;
      // keep only has to open and hold four bytes, or readInt throws.
      if (!name.equals("keep")) assertEquals(name + " is TrueType", 0x00010000, head);
    }
  }

  @Test
  public void splashThemeCarriesSplashColour() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowSplashScreenBackground});
    // The fallback 0 only appears if the theme leaves the attribute unset.
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    a.recycle();
  }
}
