/*
 * Empty class that takes a Div2View but keeps no members.
 */
package app.div

import app.render2.Div2View

class Div2ViewHolder(div2View: Div2View) {

}
