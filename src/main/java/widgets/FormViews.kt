/*
 * Form helpers. The titled layout looks up its title, subtitle and help views after inflation and
 * reveals the help text on demand. The spinner shows string labels but hands back the value paired
 * with the chosen label.
 */
package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.garvemex.fismobile.R

/** A form's title and subtitle with a help text that a tap on the help link shows. */
class TitledLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var onHelpExpanded: (() -> Unit)? = null

    /**
     * The view is looked up on each call, so it is only usable once the layout's children exist.
     */
    fun setTitle(title: String) = requireViewById<TextView>(R.id.form_title).setText(title)

    fun setSubtitle(subtitle: String) = requireViewById<TextView>(R.id.form_subtitle).setText(subtitle)

    fun setOnHelpExpanded(callback: () -> Unit) {
        onHelpExpanded = callback
    }

    /**
     * The help views exist only once inflation has finished, so the listener is attached here
     * rather than in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        requireViewById<View>(R.id.help_link).setOnClickListener {
            // Once shown, the help text stays visible; no later tap hides it again.
            requireViewById<View>(R.id.help_text).visibility = View.VISIBLE
            onHelpExpanded?.invoke()
        }
    }
}

/** A choice among labelled values; [onValueSelected] gets the chosen one. */
class ValueSpinner<T>(context: Context, attrs: AttributeSet?) : Spinner(context, attrs) {
    private var values: List<T> = emptyList()
    var onValueSelected: ((T) -> Unit)? = null

    /**
     * Labels and values are both taken from the map in its iteration order, so position i in the
     * spinner maps to the i-th value. For example, {"Monthly" to 1, "Yearly" to 12} makes position
     * 1 give 12.
     */
    fun setValue(choices: Map<String, T>) {
        values = choices.values.toList()
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, choices.keys.toList())
        onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The values list is read when the selection happens, so a later call to setValue
                // replaces what every position returns.
                onValueSelected?.invoke(values[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
