/*
 * Holds one term of a polynomial as a BigDecimal coefficient plus an exponent array, where index i
 * is the power of the i-th variable. Every monomial that is combined must share one variable
 * ordering and array length. add and mult build new monomials and check only that the lengths
 * match, while isAddable decides whether two terms have the same powers. compareTo orders terms by
 * their powers, earlier variables first and larger powers ahead, then by larger coefficient;
 * Polynomial.sortPolynom uses this order.
 */
package info.fenlalor.cfg.polynomial;

import info.fenlalor.cfg.util.Util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Monomial representation with a coefficient and n exponents
 */
public class Monomial implements Comparable<Monomial>{
  
  /**
   * Position i is the power of variable i. The array is stored as passed, not copied, so changing
   * the caller's array or the one returned by getExponents changes this monomial.
   */
  private int[] exponents;
  
  private BigDecimal coeff;
  
  public Monomial(int[] exponents, BigInteger coeff) {
    this.exponents = exponents;
    this.coeff = new BigDecimal(coeff);
  }
  
  public Monomial(int[] exponents, BigDecimal coeff) {
    this.exponents = exponents;
    this.coeff = coeff;
  }
  
  public Monomial(int coeff, int... exponents) {
    this.coeff = new BigDecimal(coeff);
    this.exponents = exponents;
  }
  
  public Monomial(BigDecimal coeff, int... exponents) {
    this.coeff = coeff;
    this.exponents = exponents;
  }
  
  public Monomial(BigDecimal coeff, List<Integer> exponents) {
   this(coeff, exponents.stream().mapToInt(i -> i).toArray());
  }
  
  /**
   * Adding monomials that contain exactly the same variables (with same exponents) by adding the 
   * associated coefficients.
   * @param other
   * @return
   */
  public Monomial add(Monomial other) {
    checkSameExponentsLength(other);
    // Only the lengths are checked, and the result keeps this monomial's powers, so callers test
    // isAddable first; for example, 2*[1,0] plus 3*[1,0] gives 5*[1,0].
    return new Monomial(exponents.clone(), coeff.add(other.coeff));
  }

  /**
   * Multiplying monomials means always adding the exponents of each variable and the coefficients 
   * are multiplied with each other.
   * 
   * @param other
   * @return
   */
  public Monomial mult(Monomial other) {
    checkSameExponentsLength(other);
    // Powers add index by index and coefficients multiply, so 3*[1,2] times 2*[2,0] gives 6*[3,2].
    int[] newExponents = new int[exponents.length];
    for(int i = 0; i < exponents.length; i++) {
      newExponents[i] = exponents[i] + other.getExponents()[i];
    }
    return new Monomial(newExponents, coeff.multiply(other.getCoeff()));
  }

  public boolean isAddable(Monomial other) {
    return Arrays.equals(exponents, other.getExponents());
  }
  
  public int[] getExponents() {
    return exponents;
  }

  public void setExponents(int[] exponents) {
    this.exponents = exponents;
  }

  public BigDecimal getCoeff() {
    return coeff;
  }

  public void setCoeff(BigDecimal coeff) {
    this.coeff = coeff;
  }
  
  private void checkSameExponentsLength(Monomial other) {
    if(exponents.length !=  other.getExponents().length) {
      throw new IllegalArgumentException("The lists of exponents do not have the same length");
    }
  }
  
  @Override
  public String toString() {
    List<String> exponentsToString = new ArrayList<>();
    for(int i = 0;  i < exponents.length; i++) {
      exponentsToString.add(Util.getCharInAlphabet(i) + "^" + exponents[i]);
    }
    
    return coeff + "*" + String.join(" * ", exponentsToString);
  }

  @Override
  public int compareTo(Monomial other) {
    // Terms sort descending by power at the first index where they differ: [2,0] against [1,3]
    // returns -1, so [2,0] sorts first.
    for(int i = 0;  i < this.getExponents().length; i++) {
      final int thisExponent = this.getExponents()[i];
      final int otherExponent = other.getExponents()[i];
      if(thisExponent > otherExponent) {
        return -1;
      } else if(thisExponent < otherExponent) {
        return 1;
      }
    }
    // When the powers are equal, the numeric coefficient decides, larger first, so 2.0 and 2.00
    // compare as 0 here.
    if(this.getCoeff().compareTo(other.getCoeff()) > 0) {
      return -1;
    } else if(this.getCoeff().compareTo(other.getCoeff()) < 0) {
      return 1; 
    } else {
      return 0;
    } 
  }
  
  @Override
  public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Monomial monomial = (Monomial) o;

      if (!Arrays.equals(exponents, monomial.exponents)) return false;
      // BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal here, although
      // compareTo treats them as equal.
      return coeff != null ? coeff.equals(monomial.coeff) : monomial.coeff == null;
  }
  
  @Override
  public int hashCode() {
      int result = Arrays.hashCode(exponents);
      result = 31 * result + (coeff != null ? coeff.hashCode() : 0);
      return result;
  }
  
}
