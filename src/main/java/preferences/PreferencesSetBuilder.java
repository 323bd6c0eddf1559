/*
 * Only forwards the given t_2 to the r_2 superclass constructor.
 */
package preferences;

import androidx.datastore.preferences.protobuf.r_2;
import androidx.datastore.preferences.protobuf.t_2;

public final class PreferencesSetBuilder extends r_2 {
  public PreferencesSetBuilder(t_2 builder) {
    super(builder);
  }
}
