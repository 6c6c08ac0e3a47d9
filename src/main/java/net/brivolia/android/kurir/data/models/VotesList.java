/*
 * Names ArrayList<Long> as a concrete class with no added members.
 */
package net.brivolia.android.kurir.data.models;

import java.util.ArrayList;

public class VotesList extends ArrayList<Long> {
}
