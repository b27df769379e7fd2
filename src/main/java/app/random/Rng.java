package app.random;

import java.util.Random;

/** Pseudo-random numbers for one stream state. */
public class Rng extends Random {
}
