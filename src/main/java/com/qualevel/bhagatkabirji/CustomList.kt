package com.qualevel.bhagatkabirji

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * Row i shows web[i], web2[i] and imageId[i], so web2 and imageId need at least as many entries as
 * web. The row count comes from web alone, and a shorter array throws here.
 */
class CustomList(
    private val context: Activity,
    private val web: Array<String>, private val web2: Array<String>, private val imageId: Array<Int>
) :
    ArrayAdapter<String>(context, R.layout.list_single, web) {
    override fun getView(position: Int, view: View?, parent: ViewGroup): View { // Inflate the list_single layout
        val layoutInflater = context.layoutInflater
        val rowView: View =
            layoutInflater.inflate(R.layout.list_single, null, true)
        val txt: TextView = rowView.findViewById<TextView>(R.id.txt) // get the TextView by its id
        val txt2: TextView = rowView.findViewById<TextView>(R.id.txt2)
        val img: ImageView =
            rowView.findViewById<ImageView>(R.id.img)
        // set the text to the textViews
        txt.text = web[position]
        txt2.text = web2[position] // set the images to the imageView
        img.setImageResource(imageId[position])
        return rowView
    }
}
