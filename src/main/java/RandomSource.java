import java.util.Random;

/**
 * The source of random numbers used to pick the points of the game.
 */
public class RandomSource extends Random {
}
