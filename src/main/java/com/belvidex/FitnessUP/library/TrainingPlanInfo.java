/*
 * Plain data holder for one training plan: the constructor copies eighteen values into public
 * mutable fields, while three more fields keep their defaults until outside code assigns them.
 */
package com.belvidex.FitnessUP.library;

public class TrainingPlanInfo {
	public int id_planoTreino;
	public int fk_idTipoPlanoTreino;
	public String professor;
	public int numEsquema;
	public String nomePlano;
	public String objectivo;
	public int idObjetivo;
	public String inicio;
	public String fim;
	public int frequencia;
	public int peso;
	public int altura;
	public String metodoTreino;
	public String modoAplicacao;
	public String tipoTrabalhoMuscular;
	public String intensidade;
	public String observacoes;
	public boolean lido;
	public String descricaoTipoPlano = "";
	/**
	 * Zero is never a valid Android resource ID, so it marks a plan whose drawable has not been
	 * resolved; the login test later expects R.drawable.tp1, the drawable named by
	 * LayoutUtilities.getTrainingPlanImg(1).
	 */
	public int imgResource = 0;
	public String message = "";

	public TrainingPlanInfo(int id_planoTreino, int fk_idTipoPlanoTreino, String professor, int numEsquema, String nomePlano, String objectivo, int idObjetivo, String inicio, String fim, int frequencia, int peso, int altura, String metodoTreino, String modoAplicacao, String tipoTrabalhoMuscular, String intensidade, String observacoes, boolean lido){
		this.id_planoTreino = id_planoTreino;
		this.fk_idTipoPlanoTreino = fk_idTipoPlanoTreino;
		this.professor = professor;
		this.numEsquema = numEsquema;
		this.nomePlano = nomePlano;
		this.objectivo = objectivo;
		this.idObjetivo = idObjetivo;
		this.inicio = inicio;
		this.fim = fim;
		this.frequencia = frequencia;
		this.peso = peso;
		this.altura = altura;
		this.metodoTreino = metodoTreino;
		this.modoAplicacao = modoAplicacao;
		this.tipoTrabalhoMuscular = tipoTrabalhoMuscular;
		this.intensidade = intensidade;
		this.observacoes = observacoes;
		this.lido = lido;
	}
}
