/*
 * Represents a sum of Monomial terms over one shared variable ordering and combines them by
 * addition and multiplication, each returning a new Polynomial. add merges like terms through a
 * map keyed by exponent lists. mult forms every pairwise product and folds terms with equal powers
 * through addAddableMonoms. Neither result is sorted: sortPolynom reorders the list in place by
 * Monomial.compareTo, and equals, hashCode and compareTo all depend on that list order.
 */
package info.fenlalor.cfg.polynomial;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Polynomial representation as sum of monomials
 */
public class Polynomial implements Comparable<Polynomial> {
  
  /**
   * Each polynomial consists of a list of monomials
   */
  private List<Monomial> monomials;
  
  public Polynomial(List<Monomial> monomials) {
    // The list is kept by reference, so sortPolynom also reorders the caller's list.
    this.monomials = monomials;
  }
  
  public Polynomial(Monomial...monomials) {
    this.monomials = new ArrayList<>();
    this.monomials.addAll(Arrays.asList(monomials));
  }
  
  public void sortPolynom() {
    Collections.sort(monomials);
  }
  
  /**
   * Adding two polynomials. For adding, monomials with same variable powers 
   * are added to each other. 
   * 
   * @param other
   * @return
   */
  public Polynomial add(Polynomial other) {
    List<Monomial> newMonomials = new ArrayList<>();
    // Terms are grouped by a boxed List<Integer> because a List compares by content, while int[]
    // keys would only match the very same array.
    Map<List<Integer>, List<Monomial>> exponentMap = createExponentsMap(other);
    
    
    for(Map.Entry<List<Integer>, List<Monomial>>  expMonom : exponentMap.entrySet()) {
      List<Integer> exponents = expMonom.getKey();
      List<Monomial> monomialGroup = expMonom.getValue();
      // Every group holds at least one monomial, so get() always finds a value. Terms that cancel
      // stay in the result as monomials with a coefficient of 0; for example, a plus -a keeps the
      // power set of a with coefficient 0.
      BigDecimal coeff = monomialGroup.stream().map(Monomial::getCoeff).reduce(BigDecimal::add).get();
      Monomial addedMonomial = new Monomial(coeff, exponents);
      newMonomials.add(addedMonomial);
    }
    
    // The order of the monomials follows HashMap iteration, not the input order.
    return new Polynomial(newMonomials);
  }
  
  /**
   * Create a map with the exponents as keys and the monomials as values for the resulting polynomial
   * @param other
   * @return
   */
  private Map<List<Integer>, List<Monomial>> createExponentsMap(Polynomial other) {
    Map<List<Integer>, List<Monomial>> exponentMap = new HashMap<>();
    addMonomsToExponentsMap(this, exponentMap);
    addMonomsToExponentsMap(other, exponentMap);

    return exponentMap;
  }
  
  private void addMonomsToExponentsMap(final Polynomial polynomial, 
      final Map<List<Integer>, List<Monomial>> exponentMap) {
    for(Monomial monomial : polynomial.getMonomials()) {
      List<Integer> exps = IntStream.of(monomial.getExponents()).boxed().collect(Collectors.toList());
      // A new exponent key gets a fresh list, which the put below stores; an existing group is
      // appended to.
      List<Monomial> monomialGroup = exponentMap.getOrDefault(exps, new ArrayList<>());
      monomialGroup.add(monomial);
      exponentMap.put(exps, monomialGroup);
    }
  }
  
  /**
   * Multiplying polynomials is as X * (a+b) = X*a + X*b. A polynomial is built by adding the result 
   * of multiplying two monomials. 
   * 
   * @param other
   * @return
   */
  public Polynomial mult(Polynomial other) {
    List<Monomial> newMonomials = new ArrayList<>();
    for(Monomial monomial : this.monomials) {
      for(Monomial otherMonomial : other.getMonomials()) {
        newMonomials.add(monomial.mult(otherMonomial));
      }
    }
    
    // For (a + 1) * (a + 1), the products are a^2, a, a and 1, which merge to a^2 + 2a + 1.
    return new Polynomial(addAddableMonoms(newMonomials));
  }

  /**
   * Add monomials if they are adddable
   * @param monomials
   * @return
   */
  public List<Monomial> addAddableMonoms(List<Monomial> monomials) {
    // Marks indexes already merged into an earlier term so that they are skipped; the first
    // occurrence of each power set keeps its position.
    final boolean[] alreadyAdded = new boolean[monomials.size()]; 
    List<Monomial> newMonomials = new ArrayList<>();
    
    for(int i = 0; i < monomials.size(); i++) {
      if(!alreadyAdded[i]) {
        Monomial monomial = monomials.get(i);
        for(int j = i+1; j < monomials.size(); j++) {
          Monomial otherMonomial = monomials.get(j);
          if(monomial.isAddable(otherMonomial)){
            alreadyAdded[j] = true;
            monomial = monomial.add(otherMonomial);
          }
        }
        newMonomials.add(monomial);
      }
    }

    return newMonomials;
  }

  public List<Monomial> getMonomials() {
    return monomials;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Uses the list's order-sensitive hash, matching equals, so two polynomials with the same
    // terms in a different order differ until both are sorted.
    result = prime * result + ((monomials == null) ? 0 : monomials.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Polynomial other = (Polynomial) obj;
    if (monomials == null) {
      if (other.monomials != null)
        return false;
    } else if (!monomials.equals(other.monomials))
      return false;
    return true;
  }
  
  @Override
  public String toString() {
    List<String> monomsToString = new ArrayList<>();
    for(Monomial monomial : monomials) {
      monomsToString.add(monomial.toString());
    }
    return String.join(" + ", monomsToString);
  }

  @Override
  public int compareTo(Polynomial other) {
    // An empty polynomial sorts after any non-empty one.
    if(this.getMonomials().isEmpty()) {
      return other.getMonomials().isEmpty() ? 0 : 1;
    }
    for(int i = 0; i < this.getMonomials().size(); i++) {
      if(i >= other.getMonomials().size()) {
        // If the other polynomial runs out first and all earlier terms are equal, this longer one
        // sorts first.
        return -1;
      }
      final Monomial thisMonomial = this.getMonomials().get(i);
      final Monomial otherMonomial = other.getMonomials().get(i);
      final int compare = thisMonomial.compareTo(otherMonomial);
      if(compare != 0) {
        return compare;
      }
    }
    
    // In the same way, if this polynomial is a prefix of a longer other, this one sorts after it.
    return (other.getMonomials().size() > this.getMonomials().size()) ? 1 : 0;
  }
  
  

}
