/*
 * Declares one callback taking an int button value; both menu scenes implement it empty.
 */
package pl.dalmevia.candyshaker;

public interface MenuButtonSelected {
	public void buttonSelected(int button);
}
