package preferences;

import androidx.datastore.preferences.protobuf.F_2;
import androidx.datastore.preferences.protobuf.r0_2;
import androidx.datastore.preferences.protobuf.t0_2;
import androidx.datastore.preferences.protobuf.v0_2;

public abstract class PreferencesMapDefaults {
  public static final F_2 mapEntryType;

  // Map entry with string keys and message values, defaulting to an empty PreferenceValue.
  static {
    r0_2 keyType = v0_2.STRING;
    t0_2 valueType = v0_2.MESSAGE;
    PreferenceValue defaultValue = PreferenceValue.getDefaultInstance();
    mapEntryType = new F_2(keyType, valueType, defaultValue);
  }
}
