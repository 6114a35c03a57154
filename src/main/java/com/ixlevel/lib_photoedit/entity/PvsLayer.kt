package com.ixlevel.lib_photoedit.entity

import android.graphics.Matrix
import android.graphics.RectF
import java.util.UUID

/**
 * One layer of the edit view. matrix maps the layer's own content (its bitmap or text layout, from
 * 0,0) to view coordinates. pos is the layer's unrotated box in view coordinates, scaled by
 * scaleX/scaleY about its centre, and rotation is in degrees about that centre; PvsEditView keeps
 * all of them in step when the user moves, scales or rotates the layer.
 */
abstract class PvsLayer {

    /**
     * Pairs the layer with its template layer (Layer.objectId).
     */
    var objectId: String = UUID.randomUUID().toString()

    var pos = RectF()

    val matrix = Matrix()

    var rotation = 0f

    var originWidth = 0

    var originHeight = 0

    var scaleX = 1f

    var scaleY = 1f

    /**
     * A locked layer is drawn but never picked up by touch.
     */
    var locked = false
}
