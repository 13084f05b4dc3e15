/*
 * Pins solvernode's move values and its solved check on hand-built positions: node writes the
 * stacks and heights straight into a node after _initialize, values asks _getmovevalue for each
 * {from, to} pair, and each test compares all the values at once.
 */
package com.prisalix.sortit;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolverRulesTest {
    @Before
    public void launch() throws Exception {
        // main's process BA must exist, because node passes main.processBA to _initialize.
        App.launchMain();
    }

    /** A node of capacity cap; each array is a stack, bottom first. */
    private static solvernode node(int cap, int[]... s) throws Exception {
        solvernode n = new solvernode();
        n._initialize(main.processBA, s.length, cap);
        for (int i = 0; i < s.length; i++) {
            System.arraycopy(s[i], 0, n._stacks[i], 0, s[i].length);
            // Cells above the given height keep whatever _initialize left; only the height marks
            // the top.
            n._stackheights[i] = s[i].length;
        }
        return n;
    }

    private static int[] s(int... v) {
        return v;
    }

    /** moves[k] = {from, to}: the value of each move. */
    private static int[] values(solvernode n, int[]... moves) throws Exception {
        int[] out = new int[moves.length];
        for (int k = 0; k < moves.length; k++)
            out[k] = n._getmovevalue(moves[k][0], moves[k][1]);
        return out;
    }

    @Test
    public void topMovesOntoEmptyOrMatchingStackWithRoom() throws Exception {
        solvernode n = node(4, s(1, 2), s(), s(3, 2), s(2, 1), s(2, 2, 2, 2));
        // empty target, matching top, other top, full target, empty source
        assertArrayEquals(s(2, 2, 0, 0, 0),
                values(n, s(0, 1), s(0, 2), s(0, 3), s(0, 4), s(1, 0)));
    }

    @Test
    public void singleColourStackOfOneToThreeIsNotPouredIntoEmpty() throws Exception {
        // Where a move scores here, its value is the moving colour: the one-colour stacks 1 to 3
        // score 0 into empty stack 0 and 5 onto the 5 in stack 7, and the mixed stacks score their
        // top, 5, 6 and 5.
        solvernode n = node(4, s(), s(5), s(5, 5), s(5, 5, 5), s(6, 5), s(5, 6, 6), s(6, 6, 5), s(5));
        assertArrayEquals(s(0, 5, 0, 5, 0, 5, 5, 6, 5),
                values(n, s(1, 0), s(1, 7), s(2, 0), s(2, 7), s(3, 0), s(3, 7), s(4, 0), s(5, 0), s(6, 0)));
    }

    @Test
    public void heightFourBranches() throws Exception {
        // 0 one colour, 1 top three equal, 2 top two equal, 3 top two differ; targets of height 0..3
        solvernode n = node(4, s(1, 1, 1, 1), s(2, 1, 1, 1), s(2, 3, 1, 1), s(1, 1, 2, 1),
                s(), s(1), s(3, 1), s(3, 3, 1));
        // Every move carries colour 1 onto an empty stack or a top of 1, and it scores only when
        // its run of equal top cells fits capacity 4. A run of three goes onto heights 0 or 1, a
        // run of two onto 0 to 2, and a single cell onto 3; the full one-colour stack 0 never
        // moves.
        assertArrayEquals(s(0, 0, 1, 1, 0, 0, 1, 1, 1, 0, 1, 1),
                values(n, s(0, 4), s(0, 5), s(1, 4), s(1, 5), s(1, 6), s(1, 7),
                        s(2, 4), s(2, 5), s(2, 6), s(2, 7), s(3, 4), s(3, 7)));
    }

    @Test
    public void solvedWhenEveryStackIsEmptyOrFullOfOneColour() throws Exception {
        assertTrue(node(2, s(1, 1), s(2, 2), s())._issolved());
        assertFalse(node(2, s(1, 1), s(2), s(2))._issolved());
        assertFalse(node(2, s(1, 2), s(2, 1), s())._issolved());
    }
}
