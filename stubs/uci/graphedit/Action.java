// Stand-in for the graph-editing library's Action (no registry serves that
// library): what an ActiveButton does when it is pressed.
package uci.graphedit;

public interface Action {
    public void perform();
}
