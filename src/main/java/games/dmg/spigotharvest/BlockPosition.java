/*
 * An integer block coordinate; record equality lets a search tell whether it already holds a
 * position.
 */
package games.dmg.spigotharvest;

record BlockPosition(int x, int y, int z) {
}
