/*
 * Plain data holder for one food plan: the constructor copies its ten arguments into public
 * mutable fields, and nothing in the class validates or derives any value.
 */
package com.belvidex.FitnessUP.foodplan;

public class FoodPlanInfo {
	public int idPlanoAlimentar;
	public String descricao;
	public String dataInicio;
	public String dataFim;
	public String nickname;
	public String observacoes;
	public int atual;
	public int lido;
	public int editado;
	public String number;
	/**
	 * Left out of the constructor, so it stays empty until a caller assigns it.
	 */
	public String message = "";

	public FoodPlanInfo(int idPlanoAlimentar, String descricao, String dataInicio, String dataFim, String nickname, String observacoes, int atual, int lido, int editado, String number){
		this.idPlanoAlimentar = idPlanoAlimentar;
		this.descricao = descricao;
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
		this.nickname = nickname;
		this.observacoes = observacoes;
		this.atual = atual;
		this.lido = lido;
		this.editado = editado;
		this.number = number;
	}
}
