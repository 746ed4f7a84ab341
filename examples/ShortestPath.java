/*
 * Builds a 4 by 4 grid graph whose nodes are integers handed out by a counter, then finds a path
 * between opposite corners twice. The first run uses Dijkstra with a cost of one per edge and
 * prints the nodes and the total cost. The second uses A* guided by the row plus column distance
 * between grid coordinates and prints its nodes.
 */
import com.quatelor.graph.NodeFactory;
import com.quatelor.graph.Path;
import com.quatelor.graph.alg.AStar;
import com.quatelor.graph.alg.Dijkstra;
import com.quatelor.graph.cost.AbstractBaseCostFunction;
import com.quatelor.graph.cost.CostFunctions;
import com.quatelor.graph.generate.GridGraphGenerator;
import com.quatelor.graph.impl.DefaultEdge;
import com.quatelor.graph.impl.DefaultGraph;

public class ShortestPath {

    public static void main(String[] args) {
        final DefaultGraph<Integer> graph = new DefaultGraph<>(new NodeFactory<Integer>() {
            private int _next = 0;
            @Override
            public Integer createNode() {
                // Post-increment returns the current count before raising it, so the first node
                // created is 0, the next 1, and so on.
                return _next++;
            }
        });
        final GridGraphGenerator<Integer, DefaultEdge<Integer>> grid = new GridGraphGenerator<>(graph, 4, 4);
        final Integer start = grid.getNode(0, 0), goal = grid.getNode(3, 3);

        final Dijkstra<Integer, DefaultEdge<Integer>> dijkstra =
                new Dijkstra<>(graph, CostFunctions.<Integer, DefaultEdge<Integer>> one(), start, goal);
        System.out.println("Dijkstra: " + nodes(dijkstra.getShortestPath(goal)) + ", cost " + dijkstra.cost(goal));
        System.out.println("A*:       " + nodes(new AStar<>(graph, new AbstractBaseCostFunction<Integer, DefaultEdge<Integer>>() {
            @Override
            public double evaluate(Integer source, Integer target) {
                // For the corners (0, 0) and (3, 3) this gives 3 + 3 = 6.
                return Math.abs(grid.getCoord(source).getRow() - grid.getCoord(target).getRow())
                        + Math.abs(grid.getCoord(source).getCol() - grid.getCoord(target).getCol());
            }
        }, start, goal).getShortestPath()));
    }

    private static String nodes(Path<Integer, DefaultEdge<Integer>> path) {
        final StringBuilder sb = new StringBuilder();
        for (Integer node : path) {
            sb.append(sb.length() == 0 ? "" : " ").append(node);
        }
        return sb.toString();
    }
}
