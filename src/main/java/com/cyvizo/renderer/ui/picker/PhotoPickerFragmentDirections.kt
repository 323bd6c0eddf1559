/*
 * Describes the one navigation action from the picker to the editor, packing the template id and
 * the photo URI strings into a Bundle under "templateId" and "photoUris". The private constructor
 * leaves the companion factory as the way to obtain it.
 */
package com.cyvizo.renderer.ui.picker

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavDirections

import com.cyvizo.renderer.R

class PhotoPickerFragmentDirections private constructor() {
  data class ActionPickerToEditor(
    public val templateId: String,
    public val photoUris: Array<String>,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_picker_to_editor

    public override val arguments: Bundle
      @SuppressLint("WrongConstant")
      public get() {
        val result = Bundle()
        result.putString("templateId", this.templateId)
        result.putStringArray("photoUris", this.photoUris)
        return result
      }

    /**
     * Arrays compare by reference under ==, so comparing their contents makes two actions with
     * equal URI lists equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPickerToEditor) return false

      if (this.templateId != other.templateId) return false
      if (!this.photoUris.contentEquals(other.photoUris)) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = templateId.hashCode()
      // contentHashCode keeps the hash consistent with equals; for example, two separate arrays
      // ["a", "b"] give the same value.
      result = 31 * result + photoUris.contentHashCode()
      return result
    }

    public override fun toString(): String =
        "ActionPickerToEditor(templateId=$templateId, photoUris=${photoUris.contentToString()})"
  }

  public companion object {
    public fun actionPickerToEditor(templateId: String, photoUris: Array<String>): NavDirections =
        ActionPickerToEditor(templateId, photoUris)
  }
}
