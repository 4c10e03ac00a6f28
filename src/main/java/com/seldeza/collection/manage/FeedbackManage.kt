/*
 * Shows a feedback dialog and relays its events to every listener in one list shared through the
 * companion object. showFeedbackDialog wires the dialog's close and sure callbacks so that each
 * loops over the list. It then shows the dialog and calls show on each listener.
 */
package com.seldeza.collection.manage

import android.content.Context
import com.seldeza.collection.ui.dialog.FeedbackDialog

class FeedbackManage {

    companion object {

        /**
         * Duplicates are kept, so a listener added twice gets each event twice, and one remove
         * call drops only one of its entries.
         */
        private val feedbackListeners = mutableListOf<FeedbackListener>()

        fun addFeedbackListener(listener: FeedbackListener) {
            feedbackListeners.add(listener)
        }

        fun removeFeedbackListener(listener: FeedbackListener) {
            feedbackListeners.remove(listener)
        }

        fun showFeedbackDialog(context: Context) {
            val feedbackDialog = FeedbackDialog(context)
            feedbackDialog.tipListener = object : FeedbackDialog.TipListener{
                override fun close() {
                    for (listener in feedbackListeners) {
                        listener.close()
                    }
                }

                // The dialog supplies non-null strings, which the listener's nullable parameters
                // accept unchanged.
                override fun sure(peopleStr: String, sceneStr: String, halloffameStr: String) {
                    for (listener in feedbackListeners) {
                        listener.sure(peopleStr,sceneStr,halloffameStr)
                    }
                }
            }
            feedbackDialog.show()

            // Listeners get show only after dialog.show() has been called.
            for (listener in feedbackListeners) {
                listener.show()
            }
        }

    }

    interface FeedbackListener {

        fun close()

        fun sure(peopleStr: String?, sceneStr: String?, halloffameStr: String?)

        fun show()

    }

}
